package com.example.administrator.picturetransliteration.advert;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.picturetransliteration.R;

/**
 * One ConvenientBanner page (R.layout.item_banner_image). The data is an image URL (String) or a
 * drawable resource id (Integer); both are loaded by Glide with the given options.
 */
public class BannerImageHolderView extends Holder<Object> {

    private ImageView imageView;
    /**
     * These are assigned only after initView has run, so initView must not use them.
     */
    private final RequestOptions options;
    private final FragmentActivity activity;

    public BannerImageHolderView(View itemView, RequestOptions options, FragmentActivity activity) {
        super(itemView);
        this.options = options;
        this.activity = activity;
    }

    /**
     * Called from the Holder constructor, before this class's own fields are assigned.
     */
    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(Object data) {
        // Glide is tied to the activity's lifecycle, so the load stops when the activity is
        // destroyed.
        Glide.with(activity).load(data).apply(options).into(imageView);
    }
}
