package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;

import timber.log.Timber;

/**
 * File helpers. None of the methods throws a checked exception; failures are logged.
 */
public class FileUtils {

    /** A4 in PostScript points (1/72 inch), the page size of the PDFs written here. */
    private static final int PDF_PAGE_WIDTH = 595;
    private static final int PDF_PAGE_HEIGHT = 842;
    private static final int PDF_MARGIN = 40;

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * A byte count as text, for example 512B, 1.50KB, 2.25MB or 1.00GB.
     */
    public static String ShowLongFileSzie(long length) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (length < 1024) {
            return length + "B";
        } else if (length < 1024L * 1024) {
            return df.format(length / 1024d) + "KB";
        } else if (length < 1024L * 1024 * 1024) {
            return df.format(length / (1024d * 1024)) + "MB";
        } else {
            return df.format(length / (1024d * 1024 * 1024)) + "GB";
        }
    }

    /**
     * Deletes everything inside the folder and keeps the folder itself.
     */
    public static void allDelete(String dir) {
        File folder = new File(dir);
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteRecursively(f);
        }
    }

    private static void deleteRecursively(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!f.delete() && f.exists()) {
            Timber.e("cannot delete " + f.getPath());
        }
    }

    /**
     * Copies src to dst, creating dst's folder and replacing any file there.
     */
    public static void copyFile(String src, String dst) {
        File srcFile = new File(src);
        File dstFile = new File(dst);
        if (srcFile.getAbsolutePath().equals(dstFile.getAbsolutePath())) {
            return;
        }
        File parent = dstFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(dstFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void createDirFile(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deletefile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            deleteRecursively(file);
        }
    }

    public static Uri fromFile(Context context, String path) {
        return fromFile(context, new File(path));
    }

    /**
     * A content Uri from the app's FileProvider, so other apps may be granted read access; a file
     * outside the provider's paths falls back to a file Uri.
     */
    public static Uri fromFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, StringUtils.getFileProviderAuthority(), file);
        } catch (Exception e) {
            Timber.e(e);
            return Uri.fromFile(file);
        }
    }

    /**
     * The partial download file for a URL, kept under DOWNLOAD_PATH_TEM between attempts so that a
     * download can resume. Null when its folder cannot be made.
     */
    public static File getRangFile(String url) {
        File dir = new File(ContentValue.DOWNLOAD_PATH_TEM);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, MD5.GetMD5Code(url) + ".tmp");
    }

    /**
     * The full length recorded for a URL's download, or 0 when none is recorded.
     */
    public static long getRangTotal(String url) {
        return ValueUtils.getPrefsLong(rangTotalKey(url), 0L);
    }

    public static void setRangTotal(String url, long total) {
        ValueUtils.setPrefsLong(rangTotalKey(url), total);
    }

    /**
     * Forgets a URL's partial download: its file and its recorded length.
     */
    public static void deleteRangFile(String url) {
        File file = getRangFile(url);
        if (file != null && file.exists()) {
            file.delete();
        }
        ValueUtils.setPrefsLong(rangTotalKey(url), 0L);
    }

    private static String rangTotalKey(String url) {
        return "rangTotal_" + MD5.GetMD5Code(url);
    }

    /**
     * Writes the text into dir/name as an A4 PDF, wrapping lines and adding pages as needed.
     */
    public static void pdfInterviewContent(String text, String dir, String name) {
        createDirFile(dir);
        PdfDocument document = new PdfDocument();
        OutputStream out = null;
        try {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(12);
            int contentWidth = PDF_PAGE_WIDTH - 2 * PDF_MARGIN;
            int contentHeight = PDF_PAGE_HEIGHT - 2 * PDF_MARGIN;
            String content = text == null ? "" : text;
            StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, contentWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .build();
            int lineCount = layout.getLineCount();
            int line = 0;
            int pageNumber = 1;
            do {
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(PDF_PAGE_WIDTH, PDF_PAGE_HEIGHT, pageNumber).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                int startLine = line;
                int top = lineCount == 0 ? 0 : layout.getLineTop(startLine);
                // Take whole lines while they fit on the page; a page always takes at least one.
                while (line < lineCount && (line == startLine || layout.getLineBottom(line) - top <= contentHeight)) {
                    line++;
                }
                if (lineCount > 0) {
                    int bottom = layout.getLineBottom(line - 1);
                    Canvas canvas = page.getCanvas();
                    canvas.save();
                    canvas.translate(PDF_MARGIN, PDF_MARGIN - top);
                    canvas.clipRect(0, top, contentWidth, bottom);
                    layout.draw(canvas);
                    canvas.restore();
                }
                document.finishPage(page);
                pageNumber++;
            } while (line < lineCount);
            out = new FileOutputStream(new File(dir, name));
            document.writeTo(out);
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            document.close();
            closeQuietly(out);
        }
    }

    /**
     * Writes the picture at imgPath into dir/name as a one-page A4 PDF, scaled to fit inside the
     * margins and centred.
     */
    public static void writeImageToPdf(String imgPath, String dir, String name) {
        createDirFile(dir);
        Bitmap bitmap = BitmapUtils.getSampledBitmap(imgPath, PDF_PAGE_WIDTH * 2, PDF_PAGE_HEIGHT * 2);
        if (bitmap == null) {
            Timber.e("writeImageToPdf: cannot decode " + imgPath);
            return;
        }
        PdfDocument document = new PdfDocument();
        OutputStream out = null;
        try {
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(PDF_PAGE_WIDTH, PDF_PAGE_HEIGHT, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            int maxW = PDF_PAGE_WIDTH - 2 * PDF_MARGIN;
            int maxH = PDF_PAGE_HEIGHT - 2 * PDF_MARGIN;
            float scale = Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight());
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            int left = (PDF_PAGE_WIDTH - w) / 2;
            int top = (PDF_PAGE_HEIGHT - h) / 2;
            page.getCanvas().drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
            document.finishPage(page);
            out = new FileOutputStream(new File(dir, name));
            document.writeTo(out);
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            document.close();
            closeQuietly(out);
            bitmap.recycle();
        }
    }

    /**
     * Writes the text into dir/name as UTF-8, replacing any file there.
     */
    public static void writeTxtToFile(String text, String dir, String name) {
        createDirFile(dir);
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), StandardCharsets.UTF_8);
            writer.write(text == null ? "" : text);
            writer.flush();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            closeQuietly(writer);
        }
    }

    public static File saveBitmap(Bitmap bitmap, String fileName) {
        return saveBitmap(bitmap, fileName, false);
    }

    /**
     * Saves the bitmap as ContentValue.IMAGE_PATH/fileName (PNG for a .png name, JPEG otherwise)
     * and returns that file. With isRecycle the bitmap is recycled afterwards.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName, boolean isRecycle) {
        createDirFile(ContentValue.IMAGE_PATH);
        File file = new File(ContentValue.IMAGE_PATH, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            closeQuietly(out);
            if (isRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return file;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
