package com.example.administrator.picturetransliteration.common.frame.view.crop.util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {

    /**
     * Closes the stream quietly; a null stream is ignored.
     */
    public static void close(@Nullable Closeable c) {
        // Close failures are swallowed, so a call in a finally block cannot replace the exception
        // already being thrown.
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }
}
