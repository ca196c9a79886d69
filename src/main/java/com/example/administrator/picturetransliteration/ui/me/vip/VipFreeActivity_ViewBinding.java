/*
 * Assigns the four view fields of VipFreeActivity from views found by id and sets them back to
 * null on unbind. The one-argument constructor uses the window's decor view as the search root.
 * findRequiredViewAsType fails if an id is missing or its view is not of the declared class.
 */
package com.example.administrator.picturetransliteration.ui.me.vip;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;

public class VipFreeActivity_ViewBinding implements Unbinder {
  private VipFreeActivity target;

  public VipFreeActivity_ViewBinding(VipFreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipFreeActivity_ViewBinding(VipFreeActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rarl_round = Utils.findRequiredViewAsType(source, R.id.rarl_round, "field 'rarl_round'", RoundAngleRelativeLayout.class);
    target.cb_pic = Utils.findRequiredViewAsType(source, R.id.cb_pic, "field 'cb_pic'", ConvenientBanner.class);
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'banner_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VipFreeActivity target = this.target;
    // unbind can run once per binding; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the fields are released.
    this.target = null;

    target.rv_list = null;
    target.rarl_round = null;
    target.cb_pic = null;
    target.banner_layout = null;
  }
}
