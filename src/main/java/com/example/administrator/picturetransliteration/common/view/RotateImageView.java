package com.example.administrator.picturetransliteration.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview panel for rotating an image. It draws the bitmap in the on-screen rect it was given,
 * turned by the current angle about the rect's centre and shrunk so that the turned image still
 * fits inside that rect.
 */
public class RotateImageView extends View {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF bounds = new RectF();
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private RectF imageRect;
    private float rotateAngle;

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param bit       the image to show
     * @param imageRect where the image sits on screen, in this view's coordinates; null falls back
     *                  to the bitmap's own size, centred
     */
    public void addBit(Bitmap bit, RectF imageRect) {
        this.bitmap = bit;
        // The rect is copied, so later changes to the caller's rect do not move the preview.
        this.imageRect = imageRect == null ? null : new RectF(imageRect);
        invalidate();
    }

    /**
     * Sets the rotation in degrees, clockwise, measured from the unrotated image.
     */
    public void rotateImage(int angle) {
        rotateAngle = angle;
        invalidate();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    /**
     * The bounding box of the full-size bitmap after rotation, with (0, 0) at its top left; this is
     * the size a saved rotated image needs.
     */
    public RectF getImageNewRect() {
        RectF rect = new RectF();
        if (bitmap == null) {
            return rect;
        }
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rect is rotated about its own centre and then moved to the origin. A 400x300 bitmap
        // gives 300x400 at 90°, and about 495x495 at 45°.
        matrix.setRotate(rotateAngle, rect.centerX(), rect.centerY());
        matrix.mapRect(rect);
        rect.offsetTo(0, 0);
        return rect;
    }

    public void reset() {
        rotateAngle = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap is skipped, because drawing it would throw.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF dst;
        // With a missing or empty rect, the bitmap is drawn at its pixel size and centred in the
        // view.
        if (imageRect != null && imageRect.width() > 0 && imageRect.height() > 0) {
            dst = imageRect;
        } else {
            float left = (getWidth() - bitmap.getWidth()) / 2f;
            float top = (getHeight() - bitmap.getHeight()) / 2f;
            dst = new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
        }
        float cx = dst.centerX();
        float cy = dst.centerY();
        bounds.set(dst);
        matrix.setRotate(rotateAngle, cx, cy);
        matrix.mapRect(bounds);
        // The scale is never above 1, so the preview only shrinks. A 400x300 rect turned by 90°
        // has bounds of 300x400, giving min(400/300, 300/400) = 0.75.
        float scale = Math.min(1f, Math.min(dst.width() / bounds.width(), dst.height() / bounds.height()));

        // Restoring to the saved count undoes exactly this scale and rotation.
        int save = canvas.save();
        canvas.scale(scale, scale, cx, cy);
        canvas.rotate(rotateAngle, cx, cy);
        canvas.drawBitmap(bitmap, null, dst, bitmapPaint);
        canvas.restoreToCount(save);
    }
}
