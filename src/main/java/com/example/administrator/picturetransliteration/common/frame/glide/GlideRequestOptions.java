/*
 * Factory of Glide RequestOptions presets. Each method builds a new instance, so a caller can
 * chain more settings without changing any other preset, as GlideApp.loadCircleHeadImage does when
 * it adds error and placeholder images. Most presets center-crop and differ in corner rounding,
 * placeholder and error images, and priority.
 */
package com.example.administrator.picturetransliteration.common.frame.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.picturetransliteration.R;

public class GlideRequestOptions {

    /**
     * Same as the priority overload with HIGH priority.
     */
    public static RequestOptions getRequestOptions() {
        return new RequestOptions().centerCrop().priority(Priority.HIGH);
    }

    public static RequestOptions getRequestOptions(Priority priority) {
        return new RequestOptions().centerCrop().priority(priority);
    }

    /**
     * radius must be greater than zero for RoundedCorners; the default head icon shows while
     * loading and on failure.
     */
    public static RequestOptions getHeadImageByRadius(int radius) {
        return new RequestOptions().centerCrop().error(R.drawable.icon_head_default).placeholder(R.drawable.icon_head_default)
                .transform(new RoundedCorners(radius));
    }

    public static RequestOptions getHeadImage() {
        return new RequestOptions().centerCrop().error(R.drawable.icon_head_default).placeholder(R.drawable.icon_head_default);
    }

    /**
     * One gray color serves as both placeholder and error image.
     */
    public static RequestOptions getImageBgGray() {
        return new RequestOptions().error(R.color.text_gray_color).placeholder(R.color.text_gray_color);
    }


    public static RequestOptions getPicImage() {
        return new RequestOptions().error(R.color.main_gray_bg).placeholder(R.color.main_gray_bg).centerCrop();
    }

    /**
     * Unlike the other radius presets, this sets no placeholder or error image, only priority.
     */
    public static RequestOptions getHeadImageByRadius(int radius, Priority priority) {
        return new RequestOptions().centerCrop().transform(new RoundedCorners(radius)).priority(priority);
    }

    public static RequestOptions getHeadGrayImageByRadius(int radius) {
        return new RequestOptions().centerCrop().error(R.drawable.shape_white_r7).placeholder(R.drawable.shape_white_r7)
                .transform(new RoundedCorners(radius));
    }

    /**
     * Uses the launcher icon as both placeholder and error image.
     */
    public static RequestOptions getHeadAiImageByRadius(int radius) {
        return new RequestOptions().centerCrop().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher)
                .transform(new RoundedCorners(radius));
    }

    public static RequestOptions getCircleCropOptions() {
        return new RequestOptions().centerCrop().transform(new CircleCrop());
    }
}
