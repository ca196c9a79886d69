package com.example.administrator.picturetransliteration.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that places its drawable with a matrix: a base matrix from the display type, which
 * fits the image into the view, followed by a user matrix for zoom and pan.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    /**
     * How the image is fitted into the view before any zoom: NONE keeps its own size, centred;
     * FIT_TO_SCREEN scales it up or down to fit; FIT_IF_BIGGER only scales it down.
     */
    public enum DisplayType {
        NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
    }

    /**
     * The display matrix is the base matrix followed by mSuppMatrix, so zoom and pan act in view
     * coordinates on the already fitted image.
     */
    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private DisplayType mDisplayType = DisplayType.NONE;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        if (type != mDisplayType) {
            mDisplayType = type;
            // The old zoom was relative to the old fit, so it is dropped.
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the super constructor before the matrices exist.
        if (mBaseMatrix != null) {
            // A new image starts unzoomed and unpanned.
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is rebuilt on every resize. mSuppMatrix is kept.
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no image, a drawable without intrinsic size, or a view not yet laid out, the base
        // matrix stays identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewW > 0 && viewH > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            float scale = 1f;
            float fit = Math.min(viewW / dw, viewH / dh);
            if (mDisplayType == DisplayType.FIT_TO_SCREEN) {
                scale = fit;
            } else if (mDisplayType == DisplayType.FIT_IF_BIGGER) {
                // In a 1000x1000 view, a 2000x1000 image gets fit 0.5 with both FIT types. A
                // 400x200 image gets fit 2.5: FIT_TO_SCREEN uses 2.5, FIT_IF_BIGGER and NONE use
                // 1.
                scale = Math.min(1f, fit);
            }
            mBaseMatrix.postScale(scale, scale);
            // This centres the image inside the padded area. A 2000x1000 image at 0.5 becomes
            // 1000x500, and in a 1000-high view its top moves down (1000 - 500) / 2 = 250.
            mBaseMatrix.postTranslate(getPaddingLeft() + (viewW - dw * scale) / 2,
                    getPaddingTop() + (viewH - dh * scale) / 2);
        }
        applyMatrix();
    }

    protected void applyMatrix() {
        setImageMatrix(getImageViewMatrix());
    }

    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * The rectangle the bitmap occupies on screen, in view coordinates, or null with no image.
     */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }

    /** The zoom on top of the fitted size; 1 means not zoomed. */
    protected float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // MSCALE_X equals the zoom while mSuppMatrix holds only uniform scaling and translation,
        // which is all that postScale and panBy add.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    protected void postScale(float scale, float centerX, float centerY) {
        mSuppMatrix.postScale(scale, scale, centerX, centerY);
        center();
    }

    protected void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        center();
    }

    /**
     * Keeps the image in view: a side smaller than the view is centred, a larger side may not
     * leave a gap at either edge.
     */
    protected void center() {
        RectF rect = getBitmapRect();
        if (rect == null) {
            applyMatrix();
            return;
        }
        float viewW = getWidth();
        float viewH = getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= viewW) {
            // A 600-wide image whose left edge is at 100, in a 1000-wide view, moves by (1000 -
            // 600) / 2 - 100 = 100.
            dx = (viewW - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewW) {
            dx = viewW - rect.right;
        }
        if (rect.height() <= viewH) {
            dy = (viewH - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewH) {
            dy = viewH - rect.bottom;
        }
        // The correction goes into the user matrix, so the base fit is never changed.
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }
}
