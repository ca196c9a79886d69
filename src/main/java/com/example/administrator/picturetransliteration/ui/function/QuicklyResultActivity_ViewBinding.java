/*
 * Binds five views of QuicklyResultActivity by resource id from a root view into its fields, and
 * unbind clears those fields again. Each lookup throws if its id is missing from the layout or the
 * view has the wrong type, and a second unbind throws as well.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class QuicklyResultActivity_ViewBinding implements Unbinder {
  private QuicklyResultActivity target;

  public QuicklyResultActivity_ViewBinding(QuicklyResultActivity target) {
    // Searches the activity's whole window through its decor view, so setContentView must have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public QuicklyResultActivity_ViewBinding(QuicklyResultActivity target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
  }

  @Override
  public void unbind() {
    QuicklyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.iv_pic = null;
    target.rv_list = null;
    target.tv_submit = null;
    target.rl_vip = null;
    target.tv_vip = null;
  }
}
