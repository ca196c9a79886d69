package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.fonts.Font;
import android.graphics.fonts.SystemFonts;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.apache.fontbox.ttf.CmapLookup;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * File helpers. None of the methods throws a checked exception; failures are logged.
 */
public class FileUtils {

    /** A4 in PostScript points (1/72 inch), the page size of the PDFs written here. */
    private static final int PDF_PAGE_WIDTH = 595;
    private static final int PDF_PAGE_HEIGHT = 842;
    /**
     * The margin applies on all four sides, which leaves a text area of 515 by 762 points.
     */
    private static final int PDF_MARGIN = 40;

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * A byte count as text, for example 512B, 1.50KB, 2.25MB or 1.00GB.
     */
    public static String ShowLongFileSzie(long length) {
        // The decimal separator follows the default locale, so some locales print 1,50KB.
        DecimalFormat df = new DecimalFormat("0.00");
        // The steps are powers of 1024: 1536 gives 1.50KB. Below 1024 the count is shown without
        // decimals.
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
        // listFiles returns null when dir is missing, is not a folder or cannot be read.
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteRecursively(f);
        }
    }

    private static void deleteRecursively(File f) {
        // Children are deleted first because File.delete fails on a folder that still has entries.
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // A file that is already gone counts as deleted and is not logged.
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
        // Opening the output on the same path would truncate the source before it is read.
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
            // Both streams are closed even when opening either one failed. A copy that fails
            // partway can leave dst partly written.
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

    public static Uri fromFile(Context context, String path) {
        return fromFile(context, new File(path));
    }

    /**
     * A content Uri from the app's FileProvider, so other apps may be granted read access; a file
     * outside the provider's paths falls back to a file Uri.
     */
    public static Uri fromFile(Context context, File file) {
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured roots.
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
        // Naming by the URL's MD5 maps the same URL to the same file on every attempt and gives a
        // file name of 32 hex characters for any URL.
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
        // 0 is the value getRangTotal reports when nothing is recorded.
        ValueUtils.setPrefsLong(rangTotalKey(url), 0L);
    }

    private static String rangTotalKey(String url) {
        return "rangTotal_" + MD5.GetMD5Code(url);
    }

    /**
     * Writes the text into dir/name as an A4 PDF, wrapping lines and adding pages as needed. Each
     * character is set in the first of the TrueType system fonts that has it (see coveringFonts);
     * a character that none has is left out.
     */
    public static void pdfInterviewContent(String text, String dir, String name) {
        createDirFile(dir);
        // All line ends become \n so the split below sees a single kind. A tab becomes a space,
        // where wrap can break.
        String content = text == null ? "" : text.replace("\r\n", "\n").replace('\r', '\n').replace('\t', ' ');
        PDDocument document = new PDDocument();
        List<TrueTypeFont> ttfs = coveringFonts(content);
        try {
            List<PDType0Font> fonts = new ArrayList<>();
            List<CmapLookup> cmaps = new ArrayList<>();
            for (TrueTypeFont ttf : ttfs) {
                // true embeds a subset: only the glyphs that are used go into the file.
                fonts.add(PDType0Font.load(document, ttf, true));
                // This list has the same index as fonts, so a run's index picks both its font and
                // its cmap.
                cmaps.add(ttf.getUnicodeCmapLookup(false));
            }
            float fontSize = 12;
            float leading = fontSize * 1.5f;
            // (842 - 80) / 18 = 42.3, so 42 lines per page.
            int linesPerPage = (int) ((PDF_PAGE_HEIGHT - 2 * PDF_MARGIN) / leading);
            // each line as runs of one font: the font's index, then the run's text
            List<List<Object[]>> lines = new ArrayList<>();
            // A limit of -1 keeps trailing empty strings, so blank lines, including those at the
            // end, stay as empty lines.
            for (String paragraph : content.split("\n", -1)) {
                wrap(paragraph, fonts, cmaps, fontSize, PDF_PAGE_WIDTH - 2 * PDF_MARGIN, lines);
            }
            int line = 0;
            // At least one page is written, even for empty text.
            do {
                PDPage page = new PDPage(new PDRectangle(PDF_PAGE_WIDTH, PDF_PAGE_HEIGHT));
                document.addPage(page);
                int end = Math.min(lines.size(), line + linesPerPage);
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    stream.beginText();
                    stream.setLeading(leading);
                    // PDF puts the origin at the bottom left.
                    stream.newLineAtOffset(PDF_MARGIN, PDF_PAGE_HEIGHT - PDF_MARGIN - fontSize);
                    for (; line < end; line++) {
                        for (Object[] run : lines.get(line)) {
                            // The font is set per run because neighbouring runs may come from
                            // different fonts.
                            stream.setFont(fonts.get((Integer) run[0]), fontSize);
                            stream.showText((String) run[1]);
                        }
                        // Moves down by the leading, 18 points.
                        stream.newLine();
                    }
                    stream.endText();
                }
                line = end;
            } while (line < lines.size());
            document.save(new File(dir, name));
        } catch (Throwable e) {
            Timber.e(e);
        } finally {
            closeQuietly(document);
            // The fonts are closed only after save, because PDFBox builds the embedded subsets
            // while saving.
            for (TrueTypeFont ttf : ttfs) {
                closeQuietly(ttf);
            }
        }
    }

    /**
     * TrueType system fonts for the text, in the system's order: each one that has a character the
     * ones before it lack, until every character has a font.
     */
    private static List<TrueTypeFont> coveringFonts(String text) {
        Set<Integer> missing = new HashSet<>();
        // \n is never drawn, because wrap receives paragraphs without it.
        text.codePoints().filter(cp -> cp != '\n').forEach(missing::add);
        Set<File> seen = new HashSet<>();
        List<TrueTypeFont> fonts = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // SystemFonts needs API 29.
        for (Font f : SystemFonts.getAvailableFonts()) {
            // A font with no file cannot be parsed here.
            if (f.getFile() != null) files.add(f.getFile());
        }
        if (files.isEmpty()) {
            // Robolectric leaves this list empty: its fonts are in the folder it names.
            File[] dir = new File(System.getProperty("robolectric.nativeruntime.fontdir", "/system/fonts/")).listFiles();
            if (dir != null) {
                // listFiles has no fixed order; sorting keeps the font choice the same from run to
                // run.
                Arrays.sort(dir);
                files.addAll(Arrays.asList(dir));
            }
        }
        for (File file : files) {
            if (missing.isEmpty()) break;
            // Only .ttf is read; .ttc and .otf are skipped. The same file can be listed once per
            // style, so seen parses it once.
            if (file == null || !file.getName().toLowerCase().endsWith(".ttf") || !seen.add(file)) continue;
            TrueTypeFont ttf = null;
            try {
                // Parsing on demand reads only the tables that are used.
                ttf = new TTFParser(false, true).parse(file);
                CmapLookup cmap = ttf.getUnicodeCmapLookup(false);
                // Glyph id 0 is .notdef, meaning no glyph. A font is kept only if it covers at
                // least one character still missing. Setting ttf to null hands ownership to the
                // caller, so finally does not close it.
                if (cmap != null && missing.removeIf(cp -> cmap.getGlyphId(cp) != 0)) {
                    fonts.add(ttf);
                    ttf = null;
                }
            } catch (IOException e) {
                Timber.e(e);
            } finally {
                closeQuietly(ttf);
            }
        }
        // This list may be empty, and then every character is left out.
        return fonts;
    }

    /**
     * Breaks a paragraph into lines of at most width points, at a space where one is near, each
     * line as runs of one font.
     */
    private static void wrap(String paragraph, List<PDType0Font> fonts, List<CmapLookup> cmaps, float fontSize, float width,
                             List<List<Object[]>> into) throws IOException {
        StringBuilder kept = new StringBuilder();
        List<Integer> fontOf = new ArrayList<>();
        List<Float> widthOf = new ArrayList<>();
        // Steps by code point so that a surrogate pair is looked up as one character.
        for (int i = 0; i < paragraph.length(); i = paragraph.offsetByCodePoints(i, 1)) {
            int cp = paragraph.codePointAt(i);
            for (int k = 0; k < cmaps.size(); k++) {
                if (cmaps.get(k) != null && cmaps.get(k).getGlyphId(cp) != 0) {
                    String c = new String(Character.toChars(cp));
                    for (int j = 0; j < c.length(); j++) {
                        kept.append(c.charAt(j));
                        fontOf.add(k);
                        // The whole width goes on the first char of a pair and 0 on the low
                        // surrogate. getStringWidth is in 1/1000 em: 500 at size 12 gives 6
                        // points.
                        widthOf.add(j == 0 ? fonts.get(k).getStringWidth(c) / 1000 * fontSize : 0f);
                    }
                    break;
                }
            }
        }
        int start = 0;
        do {
            int end = start;
            float used = 0;
            // end == start forces at least one character per line, so a glyph wider than the line
            // still moves the loop on.
            while (end < kept.length() && (end == start || used + widthOf.get(end) <= width)) {
                used += widthOf.get(end++);
            }
            // A pair is never split: when a wide first character ended the line, its low surrogate
            // joins it.
            if (end < kept.length() && Character.isLowSurrogate(kept.charAt(end))) end++;
            int space = kept.lastIndexOf(" ", end);
            // The line breaks at the last space only when that space lies in its second half.
            // Otherwise a long word is cut mid-word. At the paragraph's end no break is needed.
            if (end < kept.length() && space > start + (end - start) / 2) end = space;
            List<Object[]> runs = new ArrayList<>();
            for (int i = start; i < end; ) {
                int j = i;
                while (j < end && fontOf.get(j).equals(fontOf.get(i))) j++;
                runs.add(new Object[]{fontOf.get(i), kept.substring(i, j)});
                i = j;
            }
            into.add(runs);
            // The space at the break is dropped rather than starting the next line.
            start = end < kept.length() && kept.charAt(end) == ' ' ? end + 1 : end;
        } while (start < kept.length());
    }

    /**
     * Writes the picture at imgPath into dir/name as a one-page A4 PDF, scaled to fit inside the
     * margins and centred.
     */
    public static void writeImageToPdf(String imgPath, String dir, String name) {
        createDirFile(dir);
        PDDocument document = new PDDocument();
        try {
            // The format is detected from the file's content, not its extension.
            PDImageXObject image = PDImageXObject.createFromFileByContent(new File(imgPath), document);
            PDPage page = new PDPage(new PDRectangle(PDF_PAGE_WIDTH, PDF_PAGE_HEIGHT));
            document.addPage(page);
            int maxW = PDF_PAGE_WIDTH - 2 * PDF_MARGIN;
            int maxH = PDF_PAGE_HEIGHT - 2 * PDF_MARGIN;
            // The picture can also be enlarged. For 1000x2000 px: min(515/1000, 762/2000) = 0.381,
            // so it is drawn at 381x762.
            float scale = Math.min(maxW / (float) image.getWidth(), maxH / (float) image.getHeight());
            // Each side is at least 1 point, so a very thin picture still draws.
            float w = Math.max(1, image.getWidth() * scale);
            float h = Math.max(1, image.getHeight() * scale);
            try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                // PDF puts the origin at the bottom left.
                stream.drawImage(image, (PDF_PAGE_WIDTH - w) / 2, (PDF_PAGE_HEIGHT - h) / 2, w, h);
            }
            document.save(new File(dir, name));
        } catch (Throwable e) {
            Timber.e("writeImageToPdf: cannot write " + imgPath + ": " + e);
        } finally {
            closeQuietly(document);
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
            // Null text writes an empty file.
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
            // Any name not ending in .png, such as .jpg or .webp, gets JPEG bytes.
            Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
        } finally {
            closeQuietly(out);
            // The bitmap is recycled even after a failed write and cannot be drawn afterwards.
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
