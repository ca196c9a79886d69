/*
 * Passes every touch on a loaded image to a scale detector and a gesture detector. Their callbacks
 * change only the user matrix, through ImageViewTouchBase's postScale and panBy, which re-centre
 * the image and apply the matrix again. getScale reads that user matrix, so each zoom limit is
 * relative to the fitted size.
 */
package com.example.administrator.picturetransliteration.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase with touch handling: pinch to zoom between 1x and 4x of the fitted size,
 * drag to pan a zoomed image, and double tap to toggle between 1x and 2x.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    private static final float MAX_ZOOM = 4f;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total zoom, then passes the ratio because postScale multiplies.
                // Example: at 3.5 with factor 1.5 the target is capped at 4, so the ratio is about
                // 1.14.
                float target = Math.max(1f, Math.min(MAX_ZOOM, getScale() * detector.getScaleFactor()));
                postScale(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A pinch also fires scroll events; ignoring them while scaling stops them from
                // pulling the image away from the pinch focus.
                if (getScale() > 1f && !mScaleDetector.isInProgress()) {
                    panBy(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at 1.5 the ratio 1/1.5 returns the image to its fitted size.
                float target = getScale() > 1f ? 1f : 2f;
                postScale(target / getScale(), e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image, touches get the normal ImageView handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to both detectors.
        return true;
    }
}
