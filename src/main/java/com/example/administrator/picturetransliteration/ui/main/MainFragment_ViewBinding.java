/*
 * Binds each view field of MainFragment to the view with the matching id under a root view, and
 * nulls those fields again on unbind. ButterKnife's required lookups throw if an id is missing or
 * the view has another type, so a layout change must keep all these ids.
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
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;
import com.example.administrator.picturetransliteration.common.view.banner.views.BannerViewPager;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    /**
     * Looks up every field once, in declaration order, with the field name as the error message.
     */
    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        // A plain lookup without a type check is enough here, because the field is typed View.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.rv_function_1 = Utils.findRequiredViewAsType(source, R.id.rv_function_1, "field 'rv_function_1'", RecyclerView.class);
        target.rv_function_2 = Utils.findRequiredViewAsType(source, R.id.rv_function_2, "field 'rv_function_2'", RecyclerView.class);
        target.rv_function_3 = Utils.findRequiredViewAsType(source, R.id.rv_function_3, "field 'rv_function_3'", RecyclerView.class);
        target.iv_main_more = Utils.findRequiredViewAsType(source, R.id.iv_main_more, "field 'iv_main_more'", ImageView.class);
        target.iv_main_report = Utils.findRequiredViewAsType(source, R.id.iv_main_report, "field 'iv_main_report'", ImageView.class);
        target.rarl_round = Utils.findRequiredViewAsType(source, R.id.rarl_round, "field 'rarl_round'", RoundAngleRelativeLayout.class);
        target.banner_layout_top = Utils.findRequiredViewAsType(source, R.id.banner_layout_top, "field 'banner_layout_top'", RelativeLayout.class);
        target.m_banner = Utils.findRequiredViewAsType(source, R.id.m_banner, "field 'm_banner'", BannerViewPager.class);
        target.rl_floating = Utils.findRequiredViewAsType(source, R.id.rl_floating, "field 'rl_floating'", RelativeLayout.class);
        target.iv_floating = Utils.findRequiredViewAsType(source, R.id.iv_floating, "field 'iv_floating'", ImageView.class);
        target.tv_floating_title = Utils.findRequiredViewAsType(source, R.id.tv_floating_title, "field 'tv_floating_title'", TextView.class);
        target.iv_floating_close = Utils.findRequiredViewAsType(source, R.id.iv_floating_close, "field 'iv_floating_close'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's references to the old view tree, which is why
        // MainFragment checks iv_main_more for null before using it.
        target.statusBarView = null;
        target.rv_function_1 = null;
        target.rv_function_2 = null;
        target.rv_function_3 = null;
        target.iv_main_more = null;
        target.iv_main_report = null;
        target.rarl_round = null;
        target.banner_layout_top = null;
        target.m_banner = null;
        target.rl_floating = null;
        target.iv_floating = null;
        target.tv_floating_title = null;
        target.iv_floating_close = null;
    }
}
