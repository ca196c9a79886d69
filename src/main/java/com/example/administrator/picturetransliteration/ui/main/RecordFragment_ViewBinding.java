/*
 * Attaches a RecordFragment's view fields to the views in its inflated layout, and detaches them
 * again. The constructor looks up each id under the given root view and stores the result straight
 * into the fragment's fields, so the root must already hold all twelve ids. unbind then sets the
 * same fields back to null. One instance serves a single binding: after unbind, a second call to
 * unbind throws.
 */
package com.example.administrator.picturetransliteration.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;

public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated call is detected.
   */
  private RecordFragment target;

  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    // statusBarView is fetched as a plain View. The later lookups also check the view's class, and
    // ButterKnife throws, quoting the field description, when an id is missing or the view has the
    // wrong type.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.rv_category_class = Utils.findRequiredViewAsType(source, R.id.rv_category_class, "field 'rv_category_class'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    target.rv_category_content = Utils.findRequiredViewAsType(source, R.id.rv_category_content, "field 'rv_category_content'", RecyclerView.class);
    target.tv_manage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    target.rl_Manage = Utils.findRequiredViewAsType(source, R.id.rl_Manage, "field 'rl_Manage'", RelativeLayout.class);
    target.rl_floating = Utils.findRequiredViewAsType(source, R.id.rl_floating, "field 'rl_floating'", RelativeLayout.class);
    target.iv_floating = Utils.findRequiredViewAsType(source, R.id.iv_floating, "field 'iv_floating'", ImageView.class);
    target.tv_floating_title = Utils.findRequiredViewAsType(source, R.id.tv_floating_title, "field 'tv_floating_title'", TextView.class);
    target.iv_floating_close = Utils.findRequiredViewAsType(source, R.id.iv_floating_close, "field 'iv_floating_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second call
    // fails at once instead of touching the fragment again.
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.rv_category_class = null;
    target.refreshLayout = null;
    target.rv_category_content = null;
    target.tv_manage = null;
    target.iv_delete = null;
    target.iv_select_all = null;
    target.rl_Manage = null;
    target.rl_floating = null;
    target.iv_floating = null;
    target.tv_floating_title = null;
    target.iv_floating_close = null;
  }
}
