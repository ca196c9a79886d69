/*
 * Static helpers that start Glide loads into ImageViews with preset request options. Each method
 * first calls isLoad on a context, usually the view's own. It returns without loading when that
 * context is null or belongs to a finishing or destroyed activity. Most options come from
 * GlideRequestOptions, and listeners passed in are attached to the request so callers can react to
 * success or failure.
 */
package com.example.administrator.picturetransliteration.common.frame.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;

public class GlideApp {
    /**
     * Returns false for null and for finishing or destroyed activities. ContextWrapper is tested
     * after Activity because activities are wrappers too; other wrappers are unwrapped to their
     * base context and checked again, so an activity inside a wrapper is still caught.
     */
    public static boolean isLoad(Context context) {
        if (context == null) {
            Log.e("GlideApp", "You cannot start a load on a null Context");
            return false;
        } else if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        } else if (context instanceof ContextWrapper) {
            return isLoad(((ContextWrapper) context).getBaseContext());
        }
        // A context that is neither an activity nor a wrapper allows loading.
        return true;
    }


    public static void loadHeadImage(final String imgUrl, ImageView imageView) {
        if (!isLoad(imageView.getContext())) return;
        // When StringUtils.isNotEmpty rejects the URL or it is the text "null", any pending
        // request is cleared first so it cannot later replace the plain shape set here.
        if (!StringUtils.isNotEmpty(imgUrl) || imgUrl.equals("null")) {
            clear(imageView);
            imageView.setImageResource(R.drawable.shape_white_r7);
            return;
        }

        Glide.with(imageView.getContext()).load(imgUrl).apply(GlideRequestOptions.getHeadGrayImageByRadius(7)).into(imageView);
    }

    public static void loadPicImage(Context context, final String imgUrl, ImageView imageView) {
        if (!isLoad(imageView.getContext())) return;

        String temp = imgUrl;
        // A null URL becomes an empty string before it reaches Glide.
        if (temp == null) {
            temp = "";
        }

        Glide.with(imageView.getContext()).load(temp).apply(GlideRequestOptions.getPicImage()).into(imageView);
    }

    public static void loadPicImage(Context context, final String imgUrl, RequestOptions options, ImageView imageView) {
        if (!isLoad(imageView.getContext())) return;

        Glide.with(imageView.getContext()).load(imgUrl).apply(options).into(imageView);
    }

    public static void loadCircleImage(String imgUrl, ImageView imageView) {
        if (!isLoad(imageView.getContext())) return;

        Glide.with(imageView.getContext()).load(imgUrl).apply(GlideRequestOptions.getCircleCropOptions()).into(imageView);
    }

    public static void loadImageGif(Context context, final String imgUrl, ImageView imageView, int defaultResource, int errorResource, RequestListener<GifDrawable> listener) {
        if (!isLoad(imageView.getContext())) return;

        // defaultResource shows while loading; errorResource replaces it if the GIF fails.
        RequestOptions options = new RequestOptions().placeholder(defaultResource);
        Glide.with(imageView.getContext()).asGif().load(imgUrl).apply(options).error(errorResource).listener(listener).into(imageView);
    }

    public static void loadImage(final String imgUrl, ImageView imageView, int defaultResource, int errorResource, int radius, RequestListener<Bitmap> listener) {
        if (!isLoad(imageView.getContext())) return;

        RequestOptions options = new RequestOptions().placeholder(defaultResource).error(errorResource);
        // RoundedCorners needs a radius greater than zero.
        options = options.transform(new RoundedCorners(radius));
        Glide.with(imageView.getContext()).asBitmap().load(imgUrl).apply(options).listener(listener).into(imageView);
    }

    public static void loadImage(String path, ImageView mImg) {
        if (!isLoad(mImg.getContext())) return;

        Glide.with(mImg.getContext()).load(path).into(mImg);
    }

    public static void loadImage(Context context, final String imgUrl, ImageView imageView, RequestListener listener) {
        // Unlike the other helpers, this checks and loads with the passed context rather than the
        // view's.
        if (!isLoad(context)) return;

        Glide.with(context).load(imgUrl).apply(GlideRequestOptions.getPicImage()).listener(listener).into(imageView);
    }

    public static void loadImage(String path, ImageView mImg, RequestListener<Bitmap> listener) {
        if (!isLoad(mImg.getContext())) return;

        // asBitmap makes the request deliver a Bitmap, matching the listener's type.
        Glide.with(mImg.getContext()).asBitmap().load(path).listener(listener).into(mImg);
    }

    public static void loadCircleHeadImage(Context context, final String imgUrl, ImageView imageView) {
        if (!isLoad(imageView.getContext())) return;

        Glide.with(imageView.getContext()).load(imgUrl)
                .apply(GlideRequestOptions.getCircleCropOptions().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher)).into(imageView);
    }

    public static void clear(ImageView imageView) {
        // Cancels any request on the view and frees its resources, when its context still allows
        // Glide calls.
        if (!isLoad(imageView.getContext())) return;

        Glide.with(imageView.getContext()).clear(imageView);
    }

}
