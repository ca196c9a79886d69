package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public class BitmapUtils {

    /**
     * Writes the bitmap to path (PNG for a .png path, JPEG otherwise), creating its folder.
     * Returns false if the bitmap is null or writing fails; throws nothing.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // A failed mkdirs is not checked here. The FileOutputStream then throws, and false is
            // returned.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // Quality is 100; PNG ignores the quality value.
            boolean ok = bitmap.compress(format, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            Timber.e(e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Decodes the picture at path, sub-sampled by a power of two so that it stays at least
     * reqWidth x reqHeight where the picture allows. Null when it cannot be decoded.
     */
    public static Bitmap getSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // If the file cannot be read, outWidth is -1, the loop never runs, and this decode also
        // returns null.
        return BitmapFactory.decodeFile(path, options);
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A non-positive requested size means no sub-sampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Example: a 4000x3000 picture with 1000x750 requested gives 4, because 1000x750 still
        // fits; 8 would give 500x375, which is too small.
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Cuts a region out of a camera JPEG. The region (left, top, width, height) is in the
     * coordinates of the preview view (viewWidth x viewHeight), which shows the upright picture
     * scaled to fill it and centred (centre crop). The cut is clamped to the picture, saved to
     * path when save is true, and returned.
     */
    public static Bitmap saveBitMap(Context context, int viewWidth, int viewHeight, String path, byte[] jpeg,
                                    float left, float top, float width, float height, boolean save) throws IOException {
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (picture == null) {
            throw new IOException("cannot decode the picture");
        }
        // Camera JPEGs can be stored sideways with an EXIF orientation. Rotating first makes the
        // picture match the upright preview.
        int degrees = exifDegrees(jpeg);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
            // createBitmap can return the source itself, so the source is recycled only when a new
            // bitmap was made.
            if (rotated != picture) {
                picture.recycle();
            }
            picture = rotated;
        }
        int picW = picture.getWidth();
        int picH = picture.getHeight();
        // Example: a 1080x1920 view and a 3000x4000 picture give scale max(0.36, 0.48) = 0.48. The
        // scaled picture is 1440x1920, so offsetX = 180 and offsetY = 0.
        float scale = Math.max(viewWidth / (float) picW, viewHeight / (float) picH);
        float offsetX = (picW * scale - viewWidth) / 2f;
        float offsetY = (picH * scale - viewHeight) / 2f;

        // A view point maps to ((left + offsetX) / scale, (top + offsetY) / scale). With the
        // example above, left 100 gives 280 / 0.48 ≈ 583.
        int x = clamp(Math.round((left + offsetX) / scale), 0, picW - 1);
        int y = clamp(Math.round((top + offsetY) / scale), 0, picH - 1);
        // Width and height are at least 1 and never run past the picture's right or bottom edge.
        int w = clamp(Math.round(width / scale), 1, picW - x);
        int h = clamp(Math.round(height / scale), 1, picH - y);

        Bitmap cropped = Bitmap.createBitmap(picture, x, y, w, h);
        if (cropped != picture) {
            picture.recycle();
        }
        if (save) {
            // The result of the save is not checked; the cut is returned either way.
            saveBitmap(cropped, path);
        }
        return cropped;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int exifDegrees(byte[] jpeg) {
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations give 0 and are left as stored.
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
        } catch (IOException e) {
            // EXIF that cannot be read means no rotation.
            return 0;
        }
    }
}
