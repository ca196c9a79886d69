/*
 * Draws a crop overlay from the rect given to setCropRect, in view coordinates. The dim colour
 * fills everything outside that rect, or outside the oval inscribed in it, and then the optional
 * grid and border are drawn on top. Each setter stores its value and invalidates, so a change
 * shows on the next draw. Nothing is drawn until a non-empty rect has been set.
 */
package com.example.administrator.picturetransliteration.common.frame.view.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the crop image: dims everything outside the crop frame (or outside the oval inside
 * it), and draws the frame border and a 3 by 3 grid when they are shown.
 */
public class OverlayView extends View {
    private final RectF mCropRect = new RectF();
    private final Path mCirclePath = new Path();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB colour painted over the area outside the frame; its alpha lets the image show through.
     */
    private int mDimmedColor = 0x8C000000;
    /**
     * When true, the clear area is the oval inscribed in the crop rect rather than the rect
     * itself.
     */
    private boolean mOvalDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(density);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(0x80FFFFFF);
        mGridPaint.setStrokeWidth(density / 2);
        // clipPath with an oval needs software drawing on older devices.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDimmedColor(int dimmedColor) {
        mDimmedColor = dimmedColor;
        invalidate();
    }

    public void setOvalDimmedLayer(boolean ovalDimmedLayer) {
        mOvalDimmedLayer = ovalDimmedLayer;
        updateCirclePath();
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        invalidate();
    }

    /** Set by the crop image view whenever its frame changes. */
    void setCropRect(RectF cropRect) {
        // The values are copied into mCropRect, and the oval path is rebuilt from them at once,
        // because onDraw uses the stored path.
        mCropRect.set(cropRect);
        updateCirclePath();
        invalidate();
    }

    private void updateCirclePath() {
        mCirclePath.reset();
        if (!mCropRect.isEmpty()) {
            mCirclePath.addOval(mCropRect, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropRect.isEmpty()) {
            return;
        }
        // With the DIFFERENCE clip, drawColor fills only the pixels outside the shape; restoring
        // before the grid and border lets those draw inside the frame.
        int save = canvas.save();
        if (mOvalDimmedLayer) {
            canvas.clipPath(mCirclePath, Region.Op.DIFFERENCE);
        } else {
            canvas.clipRect(mCropRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(mDimmedColor);
        canvas.restoreToCount(save);

        if (mShowCropGrid) {
            // Lines sit at one and two thirds: for a rect 300 px wide starting at x 50, the
            // vertical lines fall at x 150 and 250.
            float stepX = mCropRect.width() / 3;
            float stepY = mCropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropRect.left + stepX * i, mCropRect.top, mCropRect.left + stepX * i, mCropRect.bottom, mGridPaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + stepY * i, mCropRect.right, mCropRect.top + stepY * i, mGridPaint);
            }
        }
        if (mShowCropFrame) {
            // The border is drawn last, over the grid, with its stroke centred on the rect edge.
            canvas.drawRect(mCropRect, mFramePaint);
        }
    }
}
