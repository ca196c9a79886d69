/*
 * Connects each view field of MeFragment to its view in the inflated layout, and later releases
 * those views. The constructor looks up every id in the source view and writes each result
 * straight into the fragment's fields, so those fields must be reachable from this package. unbind
 * then clears the same fields. The two steps must run in that order, and unbind only once, because
 * it drops its own reference to the fragment and refuses a second call.
 */
package com.example.administrator.picturetransliteration.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it stays non-null from construction until unbind,
   * and its null state is what marks the bindings as cleared.
   */
  private MeFragment target;

  /**
   * Every lookup runs eagerly, so a layout that lacks any of these ids, or holds one under a
   * different view class, fails here rather than later when the field is used; the quoted text
   * names the field in that error.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Only this lookup passes no class argument, so statusBarView is taken as a plain View with no
    // cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.tv_feedback_red_tip = Utils.findRequiredViewAsType(source, R.id.tv_feedback_red_tip, "field 'tv_feedback_red_tip'", TextView.class);
    target.ll_head_top = Utils.findRequiredViewAsType(source, R.id.ll_head_top, "field 'll_head_top'", LinearLayout.class);
    target.iv_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone_rigth = Utils.findRequiredViewAsType(source, R.id.tv_phone_rigth, "field 'tv_phone_rigth'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.ll_vip_false = Utils.findRequiredViewAsType(source, R.id.ll_vip_false, "field 'll_vip_false'", LinearLayout.class);
    target.ll_vip_true = Utils.findRequiredViewAsType(source, R.id.ll_vip_true, "field 'll_vip_true'", LinearLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_toVip = Utils.findRequiredViewAsType(source, R.id.tv_toVip, "field 'tv_toVip'", TextView.class);
    target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
    target.ll_me_draft = Utils.findRequiredViewAsType(source, R.id.ll_me_draft, "field 'll_me_draft'", LinearLayout.class);
    target.ll_me_seting = Utils.findRequiredViewAsType(source, R.id.ll_me_seting, "field 'll_me_seting'", LinearLayout.class);
    target.ll_me_feckback = Utils.findRequiredViewAsType(source, R.id.ll_me_feckback, "field 'll_me_feckback'", LinearLayout.class);
    target.ll_me_share = Utils.findRequiredViewAsType(source, R.id.ll_me_share, "field 'll_me_share'", LinearLayout.class);
    target.ll_me_tuiguang = Utils.findRequiredViewAsType(source, R.id.ll_me_tuiguang, "field 'll_me_tuiguang'", LinearLayout.class);
    target.ll_me_about = Utils.findRequiredViewAsType(source, R.id.ll_me_about, "field 'll_me_about'", LinearLayout.class);
    target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
    target.ll_me_free_vip = Utils.findRequiredViewAsType(source, R.id.ll_me_free_vip, "field 'll_me_free_vip'", LinearLayout.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    // The typed lookup also applies to the app's own RoundAngleRelativeLayout and to the banner
    // library's ConvenientBanner, failing if the found view is not of that class.
    target.rarl_round2 = Utils.findRequiredViewAsType(source, R.id.rarl_round2, "field 'rarl_round2'", RoundAngleRelativeLayout.class);
    target.cb_pic = Utils.findRequiredViewAsType(source, R.id.cb_pic, "field 'cb_pic'", ConvenientBanner.class);
    target.banner_layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'banner_layout'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_paradise = Utils.findRequiredViewAsType(source, R.id.ll_paradise, "field 'll_paradise'", LinearLayout.class);
    target.ll_zhanwei = Utils.findRequiredViewAsType(source, R.id.ll_zhanwei, "field 'll_zhanwei'", LinearLayout.class);
    target.ll_zhanwei2 = Utils.findRequiredViewAsType(source, R.id.ll_zhanwei2, "field 'll_zhanwei2'", LinearLayout.class);
    target.ll_me_share2 = Utils.findRequiredViewAsType(source, R.id.ll_me_share2, "field 'll_me_share2'", LinearLayout.class);
    target.rl_floating = Utils.findRequiredViewAsType(source, R.id.rl_floating, "field 'rl_floating'", RelativeLayout.class);
    target.iv_floating = Utils.findRequiredViewAsType(source, R.id.iv_floating, "field 'iv_floating'", ImageView.class);
    target.tv_floating_title = Utils.findRequiredViewAsType(source, R.id.tv_floating_title, "field 'tv_floating_title'", TextView.class);
    target.iv_floating_close = Utils.findRequiredViewAsType(source, R.id.iv_floating_close, "field 'iv_floating_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so the fields can still be cleared after this.target is
    // set to null.
    MeFragment target = this.target;
    // A second unbind call lands here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before resetting the fields means the binding object itself no longer
    // keeps the fragment reachable.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so a field added there
    // must also be added here, or the fragment keeps that view after unbinding.
    target.statusBarView = null;
    target.tv_feedback_red_tip = null;
    target.ll_head_top = null;
    target.iv_head_pic = null;
    target.tv_name = null;
    target.tv_phone_rigth = null;
    target.tv_vip = null;
    target.tv_userid = null;
    target.ll_vip_false = null;
    target.ll_vip_true = null;
    target.iv_vip = null;
    target.tv_toVip = null;
    target.tv_vip_end_time = null;
    target.ll_me_draft = null;
    target.ll_me_seting = null;
    target.ll_me_feckback = null;
    target.ll_me_share = null;
    target.ll_me_tuiguang = null;
    target.ll_me_about = null;
    target.ll_promotion = null;
    target.ll_me_free_vip = null;
    target.rl_vip = null;
    target.rarl_round2 = null;
    target.cb_pic = null;
    target.banner_layout = null;
    target.rv_list = null;
    target.ll_paradise = null;
    target.ll_zhanwei = null;
    target.ll_zhanwei2 = null;
    target.ll_me_share2 = null;
    target.rl_floating = null;
    target.iv_floating = null;
    target.tv_floating_title = null;
    target.iv_floating_close = null;
  }
}
