package com.example.administrator.picturetransliteration.common.graphic;

import android.graphics.Bitmap;

/**
 * a Drawable object which return a Bitmap object of itself
 */
public interface IBitmapDrawable {

    /**
     * Returns the bitmap this drawable shows.
     */
    Bitmap getBitmap();

}
