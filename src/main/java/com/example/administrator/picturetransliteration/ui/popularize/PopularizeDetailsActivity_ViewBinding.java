/*
 * Finds the seven views PopularizeDetailsActivity uses by id under a root view and assigns them to
 * its fields. unbind sets them back to null so the activity no longer holds those views.
 */
package com.example.administrator.picturetransliteration.ui.popularize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

/**
 * 自动生成的ButterKnife
 */
public class PopularizeDetailsActivity_ViewBinding implements Unbinder {
    private PopularizeDetailsActivity target;

    /**
     * Defaults the root to the activity's decor view, which holds the layout once setContentView
     * has run.
     */
    public PopularizeDetailsActivity_ViewBinding(PopularizeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PopularizeDetailsActivity_ViewBinding(PopularizeDetailsActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw with the field named in
        // the message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        target.iv_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_detail_img = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'iv_detail_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        PopularizeDetailsActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.tv_download = null;
        target.iv_head_pic = null;
        target.iv_icon = null;
        target.tv_title = null;
        target.tv_content = null;
        target.iv_detail_img = null;
    }
}
