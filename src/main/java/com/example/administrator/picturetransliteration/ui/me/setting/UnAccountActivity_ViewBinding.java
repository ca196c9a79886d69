/*
 * Connects UnAccountActivity's submit TextView and MyCheckView fields to the views with ids
 * tv_submit and checkView, and nulls them again in unbind.
 */
package com.example.administrator.picturetransliteration.ui.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.MyCheckView;

public class UnAccountActivity_ViewBinding implements Unbinder {
  private UnAccountActivity target;

  public UnAccountActivity_ViewBinding(UnAccountActivity target) {
    // The one-argument form searches the activity's window decor view, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UnAccountActivity_ViewBinding(UnAccountActivity target, View source) {
    this.target = target;

    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // This lookup is required: a missing checkView, or one that is not a MyCheckView, fails
    // construction with an exception naming the field.
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", MyCheckView.class);
  }

  @Override
  public void unbind() {
    UnAccountActivity target = this.target;
    // Each binding can be unbound once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.checkView = null;
  }
}
