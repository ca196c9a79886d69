package com.example.administrator.picturetransliteration.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

/**
 * Card-scan overlay for the camera: a frame of the card's aspect ratio, centred in the view and a
 * given fraction of the screen width wide. Everything outside the frame is masked; a hint text
 * sits under it, and an optional guide bitmap and dashed centre line are drawn inside. The
 * getCrop* methods give the frame in this view's pixels, for cropping the captured picture.
 */
public class RectView extends View {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF cropRect = new RectF();
    /**
     * density turns dp into pixels for strokes, text, the corner length and the guide margins.
     */
    private final float density;

    private int topOffset;
    private String hintText;
    private int ratioWidth;
    private int ratioHeight;
    private float percentOfScreen = 0.9f;
    private boolean showLine;

    private Bitmap bitmap;
    private boolean bitmapLeft;
    private boolean bitmapTop;
    private int bitmapMarginX;
    private int bitmapMarginY;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Translucent black by default; setMaskColor replaces it.
        maskPaint.setColor(0x90000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(density);
        linePaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * density);
    }

    public void setMaskColor(int color) {
        maskPaint.setColor(color);
        invalidate();
    }

    /** Moves the frame down (or up, if negative) from the vertical centre, in pixels. */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    /** @param textSize in pixels */
    public void setHintTextAndTextSize(String text, int textSize) {
        this.hintText = text;
        // This replaces the 13 dp default size set in the constructor.
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * @param width   card width, in the units the guide margins use (dp of the design)
     * @param height  card height, same units
     * @param percent frame width as a fraction of the screen width
     */
    public void setRatioAndPercentOfScreen(int width, int height, float percent) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        this.percentOfScreen = percent;
        invalidate();
    }

    /**
     * Shows a guide picture inside the frame, such as the photo area of an ID card.
     *
     * @param isLeft  place it from the left edge of the frame, otherwise from the right
     * @param isTop   place it from the top edge, otherwise from the bottom
     * @param marginX distance from that side edge in design dp; negative centres it horizontally
     * @param marginY distance from that top or bottom edge in design dp; negative centres it
     *                vertically
     */
    public void setBitmap(@DrawableRes int resId, boolean isLeft, boolean isTop, int marginX, int marginY) {
        this.bitmap = BitmapFactory.decodeResource(getResources(), resId);
        this.bitmapLeft = isLeft;
        this.bitmapTop = isTop;
        this.bitmapMarginX = marginX;
        this.bitmapMarginY = marginY;
        invalidate();
    }

    public void clearBitmap() {
        bitmap = null;
        invalidate();
    }

    /** Shows a dashed line across the middle of the frame. */
    public void setLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    /**
     * Each getter recomputes the frame, so it follows the current view size and settings. All four
     * return 0 before layout or before a ratio is set.
     */
    public int getCropLeft() {
        computeRect();
        return Math.round(cropRect.left);
    }

    public int getCropTop() {
        computeRect();
        return Math.round(cropRect.top);
    }

    public int getCropWidth() {
        computeRect();
        return Math.round(cropRect.width());
    }

    public int getCropHeight() {
        computeRect();
        return Math.round(cropRect.height());
    }

    private boolean computeRect() {
        int viewW = getWidth();
        int viewH = getHeight();
        // Without a ratio or before layout the frame is empty, so the getters give 0 and onDraw
        // draws nothing.
        if (ratioWidth <= 0 || ratioHeight <= 0 || viewW <= 0 || viewH <= 0) {
            cropRect.setEmpty();
            return false;
        }
        // The width is taken from the screen width, not the view width, and then capped at the
        // view width.
        float w = getResources().getDisplayMetrics().widthPixels * percentOfScreen;
        w = Math.min(w, viewW);
        // For a 86x54 card at 0.9 on a 1080 px screen, w = 972 and h is about 610. In a 600 px
        // high view, maxH = 540, so h becomes 540 and w becomes 540 * 86 / 54 = 860.
        float h = w * ratioHeight / ratioWidth;
        // A tall card in a short view is fitted by height instead.
        float maxH = viewH * percentOfScreen;
        if (h > maxH) {
            h = maxH;
            w = h * ratioWidth / ratioHeight;
        }
        float left = (viewW - w) / 2f;
        float top = (viewH - h) / 2f + topOffset;
        // topOffset is clamped so the frame stays fully inside the view. A large offset pins the
        // frame to the top or bottom edge.
        top = Math.max(0, Math.min(viewH - h, top));
        cropRect.set(left, top, left + w, top + h);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no frame, not even the mask is drawn.
        if (!computeRect()) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        RectF r = cropRect;

        // Mask: above, below, left and right of the frame.
        canvas.drawRect(0, 0, w, r.top, maskPaint);
        canvas.drawRect(0, r.bottom, w, h, maskPaint);
        // The side strips span only the frame's height, so no area is masked twice and darkened
        // further.
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, w, r.bottom, maskPaint);

        if (bitmap != null && !bitmap.isRecycled()) {
            // Design sizes are in dp for a card ratioWidth dp wide; scale them to the real frame.
            float factor = r.width() / (ratioWidth * density);
            // With ratioWidth 86, density 3 and a 972 px frame, factor = 972 / 258, about 3.77. A
            // 10 dp margin then becomes 10 * 3 * 3.77, about 113 px.
            float bw = bitmap.getWidth() * factor;
            float bh = bitmap.getHeight() * factor;
            float mx = bitmapMarginX * density * factor;
            float my = bitmapMarginY * density * factor;
            // A negative margin centres the bitmap on that axis and ignores the left or top flag.
            float bl = bitmapMarginX < 0 ? r.centerX() - bw / 2 : (bitmapLeft ? r.left + mx : r.right - mx - bw);
            float bt = bitmapMarginY < 0 ? r.centerY() - bh / 2 : (bitmapTop ? r.top + my : r.bottom - my - bh);
            canvas.drawBitmap(bitmap, null, new RectF(bl, bt, bl + bw, bt + bh), bitmapPaint);
        }

        if (showLine) {
            canvas.drawLine(r.left, r.centerY(), r.right, r.centerY(), linePaint);
        }

        canvas.drawRect(r, framePaint);
        // Each corner arm is 20 dp long, but at most a quarter of the shorter side, so arms from
        // opposite corners never meet.
        float len = Math.min(20 * density, Math.min(r.width(), r.height()) / 4);
        // Insetting by half the stroke keeps the thick corner lines inside the frame instead of
        // centred on its edge.
        float half = cornerPaint.getStrokeWidth() / 2;
        float l = r.left + half, t = r.top + half, rr = r.right - half, b = r.bottom - half;
        canvas.drawLine(l, t, l + len, t, cornerPaint);
        canvas.drawLine(l, t, l, t + len, cornerPaint);
        canvas.drawLine(rr, t, rr - len, t, cornerPaint);
        canvas.drawLine(rr, t, rr, t + len, cornerPaint);
        canvas.drawLine(l, b, l + len, b, cornerPaint);
        canvas.drawLine(l, b, l, b - len, cornerPaint);
        canvas.drawLine(rr, b, rr - len, b, cornerPaint);
        canvas.drawLine(rr, b, rr, b - len, cornerPaint);

        if (hintText != null && hintText.length() > 0) {
            // ascent() is negative, so subtracting it places the top of the text 16 dp below the
            // frame.
            float textY = r.bottom + 16 * density - textPaint.ascent();
            canvas.drawText(hintText, r.centerX(), textY, textPaint);
        }
    }
}
