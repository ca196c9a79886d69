/*
 * Wires the activity's rv_list and tv_cancel fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; unbind may run only once,
 * since a second call finds target null and throws IllegalStateException.
 */
package com.example.administrator.picturetransliteration.ui.me.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class ShareSuccessActivity_ViewBinding implements Unbinder {
  private ShareSuccessActivity target;

  public ShareSuccessActivity_ViewBinding(ShareSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareSuccessActivity_ViewBinding(ShareSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_cancel = null;
  }
}
