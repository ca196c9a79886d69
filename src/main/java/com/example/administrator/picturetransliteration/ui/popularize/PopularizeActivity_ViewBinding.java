/*
 * Looks up the three views PopularizeActivity uses by id under a root view and stores them in its
 * fields, then clears those fields again on unbind.
 */
package com.example.administrator.picturetransliteration.ui.popularize;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.picturetransliteration.R;

/**
 * 自动生成的ButterKnife
 */
public class PopularizeActivity_ViewBinding implements Unbinder {
    private PopularizeActivity target;

    /**
     * With no explicit root, the activity's window decor view is searched, so the content view has
     * to be set before this runs.
     */
    public PopularizeActivity_ViewBinding(PopularizeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PopularizeActivity_ViewBinding(PopularizeActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.cb_pic = Utils.findRequiredViewAsType(source, R.id.cb_pic, "field 'cb_pic'", ConvenientBanner.class);
        target.rv_horizontal_list = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_list, "field 'rv_horizontal_list'", RecyclerView.class);
        target.rv_vertical_list = Utils.findRequiredViewAsType(source, R.id.rv_vertical_list, "field 'rv_vertical_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PopularizeActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cb_pic = null;
        target.rv_horizontal_list = null;
        target.rv_vertical_list = null;
    }
}
