/*
 * Connects SetUserNameActivity's et_name field to the EditText with id et_name, and clears it
 * again in unbind.
 */
package com.example.administrator.picturetransliteration.ui.me.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class SetUserNameActivity_ViewBinding implements Unbinder {
  private SetUserNameActivity target;

  public SetUserNameActivity_ViewBinding(SetUserNameActivity target) {
    // Without an explicit root, views are searched in the activity's window decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetUserNameActivity_ViewBinding(SetUserNameActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  public void unbind() {
    SetUserNameActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
  }
}
