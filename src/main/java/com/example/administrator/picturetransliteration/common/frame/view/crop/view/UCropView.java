/*
 * Stacks two full-size children in a frame layout, the crop image view below and the overlay
 * above. The constructor links them with a listener: each crop rectangle the image view reports is
 * handed to the overlay, so the two never need to be kept in step by callers.
 */
package com.example.administrator.picturetransliteration.common.frame.view.crop.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Crop area: a GestureCropImageView with an OverlayView on top, both filling this view. The
 * overlay follows the image view's crop frame.
 */
public class UCropView extends FrameLayout {
    private final GestureCropImageView mGestureCropImageView;
    private final OverlayView mViewOverlay;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureCropImageView = new GestureCropImageView(context);
        mViewOverlay = new OverlayView(context);
        // Insertion order sets the z order: the overlay is added last, so it draws on top and is
        // offered touches before the image view.
        addView(mGestureCropImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mViewOverlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registered only after both children exist, because the callback reads mViewOverlay; each
        // report replaces the overlay's rectangle.
        mGestureCropImageView.setCropBoundsChangeListener(new GestureCropImageView.CropBoundsChangeListener() {
            @Override
            public void onCropBoundsChanged(RectF cropRect) {
                mViewOverlay.setCropRect(cropRect);
            }
        });
    }

    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public OverlayView getOverlayView() {
        return mViewOverlay;
    }

    /**
     * FrameLayout does not scroll, so children can show their pressed state at once instead of
     * after the tap delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
