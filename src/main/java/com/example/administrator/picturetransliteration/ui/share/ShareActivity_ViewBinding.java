/*
 * Connects ShareActivity's view fields to their views by id. The one-argument constructor searches
 * the activity's decor view. The two-argument constructor looks up each id in the given view and
 * fails with the field's name when the view is missing or of another type. unbind nulls every
 * field and may run only once per binding.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // Each lookup demands a view of the stated class; the quoted field name only appears in
        // the error message.
        target.rv_file_type = Utils.findRequiredViewAsType(source, R.id.rv_file_type, "field 'rv_file_type'", RecyclerView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
        target.tv_share_save = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tv_share_save'", TextView.class);
        target.tv_share_wx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
        target.tv_share_qq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tv_share_qq'", TextView.class);
        target.tv_share_more = Utils.findRequiredViewAsType(source, R.id.tv_share_more, "field 'tv_share_more'", TextView.class);
        target.rarl_round = Utils.findRequiredViewAsType(source, R.id.rarl_round, "field 'rarl_round'", RoundAngleRelativeLayout.class);
        target.cb_pic = Utils.findRequiredViewAsType(source, R.id.cb_pic, "field 'cb_pic'", ConvenientBanner.class);
        target.banner_layout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'banner_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the activity's views be released once the screen is
        // gone.
        target.rv_file_type = null;
        target.iv_edit = null;
        target.tv_file_name = null;
        target.tv_share_save = null;
        target.tv_share_wx = null;
        target.tv_share_qq = null;
        target.tv_share_more = null;
        target.rarl_round = null;
        target.cb_pic = null;
        target.banner_layout = null;
    }
}
