package com.example.administrator.picturetransliteration.common.frame.view.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;

/**
 * Image under a fixed crop frame. The frame has the target aspect ratio and is centred in the view
 * with a padding; the user moves the image with one finger and, when enabled, scales it with a
 * pinch and rotates it with two fingers. When the fingers lift, the image is fitted back so that it
 * covers the whole frame. cropImage() returns the part of the bitmap inside the frame.
 */
public class GestureCropImageView extends TransformImageView {
    /** Ratio 0 means: use the ratio of the loaded image. */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;
    /**
     * Pinch zoom stops at ten times the scale that just covers the frame.
     */
    private static final float MAX_SCALE_MULTIPLIER = 10f;

    /** Lets the overlay follow the frame. */
    interface CropBoundsChangeListener {
        void onCropBoundsChanged(RectF cropRect);
    }

    private final RectF mCropRect = new RectF();
    private final Matrix mTempMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final float mCropPadding;
    private float mTargetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private float mMinScale;
    private float mLastAngle;
    private boolean mRotating;
    private CropBoundsChangeListener mCropBoundsChangeListener;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCropPadding = 16 * context.getResources().getDisplayMetrics().density;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mScaleEnabled) {
                    float factor = detector.getScaleFactor();
                    // The factor is clamped so the product never passes the cap. With a minimum of
                    // 0.5 the cap is 5, so at scale 4 a factor of 1.5 becomes 1.25. mMinScale is 0
                    // until the image is first placed, and then no cap applies. Zooming out is not
                    // limited; the release refit covers that.
                    float maxScale = mMinScale * MAX_SCALE_MULTIPLIER;
                    if (mMinScale > 0 && getCurrentScale() * factor > maxScale) {
                        factor = maxScale / getCurrentScale();
                    }
                    postScale(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(@Nullable MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the old position minus the new one, so the image moves by
                // their negation to follow the finger.
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * Width divided by height of the crop frame; 0 (or less) takes the loaded image's ratio.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        Bitmap bitmap = getViewBitmap();
        // Without a size or bitmap yet, onImageLaidOut sets the frame up later.
        if (bitmap != null && getWidth() > 0) {
            setupCropBounds();
            placeImage();
        }
    }

    /**
     * The frame's ratio: the ratio set, or the image's once loaded when none was set.
     */
    public float getTargetAspectRatio() {
        if (mTargetAspectRatio <= 0) {
            Bitmap bitmap = getViewBitmap();
            if (bitmap != null && bitmap.getHeight() > 0) {
                return bitmap.getWidth() / (float) bitmap.getHeight();
            }
        }
        return mTargetAspectRatio;
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
        // A late listener gets the current frame at once, as a copy so it cannot change this
        // view's frame.
        if (listener != null && !mCropRect.isEmpty()) {
            listener.onCropBoundsChanged(new RectF(mCropRect));
        }
    }

    @Override
    protected void onImageLaidOut() {
        setupCropBounds();
        placeImage();
    }

    /** The largest rect of the target ratio that fits in the view less the padding, centred. */
    private void setupCropBounds() {
        float ratio = getTargetAspectRatio();
        float availW = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mCropPadding;
        float availH = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * mCropPadding;
        // An empty frame makes placing, fitting and cropping do nothing.
        if (availW <= 0 || availH <= 0 || ratio <= 0) {
            mCropRect.setEmpty();
            return;
        }
        // Start at full width and fall back to full height if too tall. For 1000 by 800 available
        // at ratio 1, h would be 1000, so the frame is 800 by 800 with 100 spare on each side.
        float w = availW;
        float h = w / ratio;
        if (h > availH) {
            h = availH;
            w = h * ratio;
        }
        float left = getPaddingLeft() + mCropPadding + (availW - w) / 2;
        float top = getPaddingTop() + mCropPadding + (availH - h) / 2;
        mCropRect.set(left, top, left + w, top + h);
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropBoundsChanged(new RectF(mCropRect));
        }
    }

    /** Resets the image to the smallest scale that covers the frame, centred on it. */
    private void placeImage() {
        Bitmap bitmap = getViewBitmap();
        if (bitmap == null || mCropRect.isEmpty()) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // The larger ratio makes both sides cover the frame. A 2000 by 1000 bitmap under a 500 by
        // 500 frame gets max(0.25, 0.5) = 0.5, so it shows as 1000 by 500. Any rotation is dropped
        // too.
        mMinScale = Math.max(mCropRect.width() / bw, mCropRect.height() / bh);
        mTempMatrix.reset();
        mTempMatrix.postScale(mMinScale, mMinScale);
        mTempMatrix.postTranslate(mCropRect.centerX() - bw * mMinScale / 2, mCropRect.centerY() - bh * mMinScale / 2);
        setImageMatrixInternal(mTempMatrix);
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
            mTransformImageListener.onRotate(getCurrentAngle());
        }
    }

    /**
     * Scales and moves the image, as little as needed, so that it covers the whole crop frame.
     */
    public void setImageToWrapCropBounds() {
        Bitmap bitmap = getViewBitmap();
        if (bitmap == null || mCropRect.isEmpty()) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, the frame cannot be mapped into the bitmap, so the
        // image is placed afresh.
        if (!mCurrentImageMatrix.invert(inverse)) {
            placeImage();
            return;
        }
        // The frame, seen in bitmap coordinates; with rotation its bounding box is what must fit.
        RectF frameInImage = mapCropCornersBounds(inverse);
        // This is how far the frame's box, in bitmap pixels, exceeds the bitmap. Scaling by it
        // about the frame centre makes the box fit, and 1 or less means the size already fits.
        float grow = Math.max(frameInImage.width() / bw, frameInImage.height() / bh);
        if (grow > 1f) {
            postScale(grow, mCropRect.centerX(), mCropRect.centerY());
            // Mapped again so the shift below uses the scaled matrix.
            mCurrentImageMatrix.invert(inverse);
            frameInImage = mapCropCornersBounds(inverse);
        }
        float dx = 0;
        float dy = 0;
        // Once the box fits in size it can overhang only one side per axis, hence else-if.
        if (frameInImage.left < 0) {
            dx = frameInImage.left;
        } else if (frameInImage.right > bw) {
            dx = frameInImage.right - bw;
        }
        if (frameInImage.top < 0) {
            dy = frameInImage.top;
        } else if (frameInImage.bottom > bh) {
            dy = frameInImage.bottom - bh;
        }
        if (dx != 0 || dy != 0) {
            // Moving the frame by (dx, dy) in the bitmap equals moving the image by the opposite
            // vector on screen.
            float[] vector = {dx, dy};
            // mapVectors applies scale and rotation without translation, as a displacement needs.
            mCurrentImageMatrix.mapVectors(vector);
            postTranslate(-vector[0], -vector[1]);
        }
    }

    private RectF mapCropCornersBounds(Matrix inverse) {
        float[] corners = {
                mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
                mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
        inverse.mapPoints(corners);
        RectF bounds = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) {
            bounds.union(corners[i], corners[i + 1]);
        }
        return bounds;
    }

    /**
     * The part of the image inside the crop frame, as it is shown (scaled and rotated), at the
     * bitmap's own resolution but no larger than the maximum result size if one was set. Null when
     * nothing is loaded.
     */
    @Nullable
    public Bitmap cropImage() {
        Bitmap bitmap = getViewBitmap();
        if (bitmap == null || bitmap.isRecycled() || mCropRect.isEmpty()) {
            return null;
        }
        // Fitting first keeps the frame off any area outside the bitmap, which would come out
        // transparent.
        setImageToWrapCropBounds();
        float scale = getCurrentScale();
        if (scale <= 0) {
            return null;
        }
        // This is the frame size in bitmap pixels: a 600 px frame at scale 0.5 gives 1200. The cap
        // applies only when both maxima are set. With maxima 1000 by 1000 and a 1200 by 900 crop,
        // limit is min(0.83, 1.11), giving 1000 by 750 at the same ratio.
        float outW = mCropRect.width() / scale;
        float outH = mCropRect.height() / scale;
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                && (outW > mMaxResultImageSizeX || outH > mMaxResultImageSizeY)) {
            float limit = Math.min(mMaxResultImageSizeX / outW, mMaxResultImageSizeY / outH);
            outW *= limit;
            outH *= limit;
        }
        // At least 1 px each way, as createBitmap rejects zero sizes.
        int width = Math.max(1, Math.round(outW));
        int height = Math.max(1, Math.round(outH));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // This is the on-screen transform, shifted so the frame's corner is at 0,0 and scaled from
        // frame pixels to output pixels.
        Matrix matrix = new Matrix(mCurrentImageMatrix);
        matrix.postTranslate(-mCropRect.left, -mCropRect.top);
        matrix.postScale(width / mCropRect.width(), height / mCropRect.height());
        canvas.drawBitmap(bitmap, matrix, mBitmapPaint);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, touches get the normal ImageView handling.
        if (getViewBitmap() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no stored angle.
            mRotating = false;
        }
        mGestureDetector.onTouchEvent(event);
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        if (mRotateEnabled) {
            handleRotation(event);
        }
        // The image may leave the frame mid-gesture and is fitted back when the fingers lift or
        // the gesture is cancelled.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds();
        }
        return true;
    }

    private void handleRotation(MotionEvent event) {
        int action = event.getActionMasked();
        // With fewer than two fingers rotation ends, so the next two-finger event sets a fresh
        // base angle instead of jumping.
        if (event.getPointerCount() < 2) {
            mRotating = false;
            return;
        }
        // This is the angle of the line from pointer 0 to pointer 1, from -180 to 180 degrees.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
        // A new pointer may change which fingers are 0 and 1, so the event only records the base
        // angle.
        if (action == MotionEvent.ACTION_POINTER_DOWN || !mRotating) {
            mRotating = true;
            mLastAngle = angle;
            return;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float delta = angle - mLastAngle;
            // The delta is wrapped across the ±180 seam: going from 170 to -170 is a raw -340,
            // taken as +20.
            if (delta > 180) {
                delta -= 360;
            } else if (delta < -180) {
                delta += 360;
            }
            mLastAngle = angle;
            postRotate(delta, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // The pointers may be renumbered, so the next move records a new base.
            mRotating = false;
        }
    }
}
