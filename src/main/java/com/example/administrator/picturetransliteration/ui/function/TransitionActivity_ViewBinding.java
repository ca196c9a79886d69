/*
 * Binds TransitionActivity's two annotated TextView fields to the views with matching ids and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must be set before binding.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class TransitionActivity_ViewBinding implements Unbinder {
  private TransitionActivity target;

  public TransitionActivity_ViewBinding(TransitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransitionActivity_ViewBinding(TransitionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tv_content_tip = Utils.findRequiredViewAsType(source, R.id.tv_content_tip, "field 'tv_content_tip'", TextView.class);
    target.tv_find = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tv_find'", TextView.class);
  }

  @Override
  public void unbind() {
    TransitionActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content_tip = null;
    target.tv_find = null;
  }
}
