/*
 * Shows a bitmap through one shared matrix, mCurrentImageMatrix, which subclasses change through
 * postScale, postRotate, postTranslate and setImageMatrixInternal; each of these reapplies the
 * matrix to the view. setImageUri decodes the Uri on a new background thread, sampling it down by
 * powers of two and rotating it by its EXIF orientation. The result is then posted to the main
 * thread, where only the newest request is applied. After a bitmap is set, the next onLayout with
 * a non-zero size calls onImageLaidOut, the hook subclasses use to place the image.
 */
package com.example.administrator.picturetransliteration.common.frame.view.crop.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.example.administrator.picturetransliteration.common.frame.view.crop.util.BitmapLoadUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * ImageView that shows a bitmap through a matrix which can be scaled, rotated and translated, and
 * that loads its bitmap from a Uri off the main thread, sampled down to a bounded size.
 */
public class TransformImageView extends AppCompatImageView {

    /**
     * Told about loading and about every scale or rotation change. Calls come on the main thread.
     */
    public interface TransformImageListener {
        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onLoadComplete();

        void onLoadFailure(Exception e);
    }

    /**
     * The one record of the image transform; subclasses read it directly, and every change goes
     * back through setImageMatrix so the view redraws.
     */
    protected final Matrix mCurrentImageMatrix = new Matrix();
    /**
     * Scratch buffer shared by getCurrentScale and getCurrentAngle.
     */
    private final float[] mMatrixValues = new float[9];
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected TransformImageListener mTransformImageListener;
    /**
     * False until onImageLaidOut has run for the current bitmap; cleared when a new bitmap
     * arrives, so the next layout places it even if the size is unchanged.
     */
    protected boolean mBitmapLaidOut;
    /**
     * Counts setImageUri calls; each load keeps its own number and is dropped on arrival if a
     * later call has raised the count.
     */
    private int mLoadGeneration;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With the MATRIX scale type, ImageView draws through the matrix given to setImageMatrix
        // instead of fitting the drawable itself.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /**
     * Starts loading the image. The result arrives later through the listener: onLoadComplete once
     * the bitmap is shown, or onLoadFailure.
     */
    public void setImageUri(@NonNull final Uri imageUri) {
        final int generation = ++mLoadGeneration;
        // The resolver and the size limit are read here on the calling thread, so the worker
        // thread reads no view state.
        final ContentResolver resolver = getContext().getContentResolver();
        final int maxSize = getMaxBitmapSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decodeSampled(resolver, imageUri, maxSize);
                } catch (Exception e) {
                    error = e;
                } catch (OutOfMemoryError e) {
                    error = new IOException("Not enough memory to load the image", e);
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer setImageUri call wins over this one.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        if (result != null) {
                            mBitmapLaidOut = false;
                            setImageBitmap(result);
                            if (mTransformImageListener != null) {
                                mTransformImageListener.onLoadComplete();
                            }
                        } else if (mTransformImageListener != null) {
                            mTransformImageListener.onLoadFailure(failure);
                        }
                    }
                });
            }
        }, "crop-image-load").start();
    }

    /** Largest side for the decoded bitmap: twice the larger screen side, at most 4096. */
    private int getMaxBitmapSize() {
        // For a 1080 by 2340 screen this is min(4096, 4680) = 4096; for a 720 by 1280 screen it is
        // 2560.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        return Math.min(4096, Math.max(w, h) * 2);
    }

    private static Bitmap decodeSampled(ContentResolver resolver, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode " + uri);
        }
        int sample = 1;
        // Doubles the sample until both sides fit, so it stays a power of two: 6000 by 4000 with a
        // limit of 2560 gives 4, decoding about 1500 by 1000.
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        // The first stream has been consumed, so the Uri is opened again for the full decode; the
        // EXIF read opens it a third time.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = resolver.openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            BitmapLoadUtils.close(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        int degrees = readExifDegrees(resolver, uri);
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.setRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
            // createBitmap can hand back its source, so the original is recycled only when a new
            // bitmap was made.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    /** The rotation stored in the image's EXIF data, or 0 if it has none. */
    private static int readExifDegrees(ContentResolver resolver, Uri uri) {
        // Any failure to open or parse gives 0, and only the three plain rotations are mapped;
        // every other orientation value, mirrored ones included, also gives 0.
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return 0;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        } finally {
            BitmapLoadUtils.close(in);
        }
    }

    /** The shown bitmap, or null before one is loaded. */
    protected Bitmap getViewBitmap() {
        // Only a BitmapDrawable counts; any other drawable reads as null here.
        if (getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
            return ((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap();
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs the placement hook when the layout changed or a new bitmap has not been placed yet,
        // and only once both a bitmap and a non-zero size exist.
        if ((changed || !mBitmapLaidOut) && getViewBitmap() != null && getWidth() > 0 && getHeight() > 0) {
            mBitmapLaidOut = true;
            onImageLaidOut();
        }
    }

    /**
     * Called once the bitmap and the view size are both known, to place the image.
     */
    protected void onImageLaidOut() {
    }

    /**
     * For scale s and angle t, these cells hold s cos t and s sin t, so the root gives s whatever
     * the rotation: scale 2 at 90 degrees holds 0 and 2, which gives 2.
     */
    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        float sx = mMatrixValues[Matrix.MSCALE_X];
        float skew = mMatrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(sx * sx + skew * skew);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        // MSKEW_X holds -s sin t, so atan2 yields -t and the sign flip returns t in degrees,
        // between -180 and 180: a 90 degree turn gives atan2(-s, 0) = -90, then 90.
        return (float) -(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    protected void setImageMatrixInternal(Matrix matrix) {
        // Replaces the whole transform, whereas the post methods compose onto it in view
        // coordinates.
        mCurrentImageMatrix.set(matrix);
        setImageMatrix(mCurrentImageMatrix);
    }

    public void postScale(float deltaScale, float px, float py) {
        // A factor of 0 is ignored because it would collapse the matrix so that it could no longer
        // be inverted.
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    /**
     * Unlike scaling and rotation, a move sends no listener call.
     */
    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }
}
