/*
 * Binds FilePassActivity's password field, failure text and submit button by id, using the window
 * decor view when no root is given. Each lookup throws if the view is missing or has the wrong
 * type. unbind nulls the three fields and throws if called again.
 */
package com.example.administrator.picturetransliteration.ui.file;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class FilePassActivity_ViewBinding implements Unbinder {
  private FilePassActivity target;

  @UiThread
  public FilePassActivity_ViewBinding(FilePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePassActivity_ViewBinding(FilePassActivity target, View source) {
    this.target = target;

    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.tv_pass_fail = Utils.findRequiredViewAsType(source, R.id.tv_pass_fail, "field 'tv_pass_fail'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pass = null;
    target.tv_pass_fail = null;
    target.tv_submit = null;
  }
}
