/*
 * Adds up the file sizes under the internal and external cache folders to show the total as text,
 * and empties both folders.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class AppCacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getFolderSize returns 0 for a null or missing folder, so a device with no external cache
        // adds nothing.
        long cacheSize = getFolderSize(context.getCacheDir());
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return FileUtils.ShowLongFileSzie(cacheSize);
    }

    public static void clearAllCache(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            FileUtils.allDelete(cacheDir.getPath());
        }
        // May be null, for example when external storage is not available, so it is checked before
        // deleting.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            FileUtils.allDelete(externalCacheDir.getPath());
        }
    }

    private static long getFolderSize(File file) {
        // Recursive: a file gives its length, and a folder gives the sum of its entries.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the folder cannot be read, and that folder then counts as 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }
}
