/*
 * Assigns AboutActivity's five public view fields from views looked up by id, and clears them
 * again on unbind. The single-argument constructor searches the activity window's decor view, so
 * the content view must already be set when it runs. findRequiredViewAsType fails when an id is
 * absent or has the wrong type, and the quoted field name is used in that error.
 */
package com.example.administrator.picturetransliteration.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_get_version = Utils.findRequiredViewAsType(source, R.id.tv_get_version, "field 'tv_get_version'", TextView.class);
    target.cl_user_xy = Utils.findRequiredViewAsType(source, R.id.cl_user_xy, "field 'cl_user_xy'", LinearLayout.class);
    target.cl_user_ys = Utils.findRequiredViewAsType(source, R.id.cl_user_ys, "field 'cl_user_ys'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_get_version = null;
    target.cl_user_xy = null;
    target.cl_user_ys = null;
    target.rv_list = null;
  }
}
