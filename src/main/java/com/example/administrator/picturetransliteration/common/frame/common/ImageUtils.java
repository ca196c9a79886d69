/*
 * Copies an existing picture file into the shared gallery through MediaStore. It inserts a row
 * with the file's name and type, then streams the file's bytes into the Uri that row gets. On
 * Android 10 and later the row stays pending during the copy and is released afterwards. A failed
 * copy deletes the row, so no empty entry is left behind.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.administrator.picturetransliteration.PhoneApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class ImageUtils {

    /**
     * Adds a copy of the picture at path to the gallery (MediaStore images, Pictures folder).
     */
    public static void addphoto(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            Timber.e("addphoto: no file " + path);
            return;
        }
        ContentResolver resolver = PhoneApplication.getInstance().getContentResolver();
        String name = file.getName();
        // The type is chosen by extension only: a .png name in any case gives image/png, and
        // anything else, for example photo.webp, is labelled image/jpeg.
        String mime = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        // DATE_ADDED is counted in seconds, hence the division of the millisecond clock.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // IS_PENDING 1 hides the entry from other apps until its bytes are written; it is
            // cleared once the copy below succeeds.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            Timber.e("addphoto: insert failed for " + path);
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = resolver.openOutputStream(uri);
            if (out == null) {
                throw new IOException("no output stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
            // Removes the half-written row so the gallery keeps no broken entry; the return skips
            // the pending release.
            resolver.delete(uri, null, null);
            return;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                // ignore
            }
        }
        // Clearing IS_PENDING publishes the finished picture; it is reached only when the copy
        // succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues done = new ContentValues();
            done.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
        }
    }
}
