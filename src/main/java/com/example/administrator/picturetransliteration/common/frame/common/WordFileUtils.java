package com.example.administrator.picturetransliteration.common.frame.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Writes text as a Word document. The document is Rich Text Format, which Word, WPS and
 * LibreOffice open as a .doc; every non-ASCII character is written as an RTF Unicode escape.
 */
public class WordFileUtils {

    /**
     * Writes the text into dir/fileName, one paragraph per line, replacing any file there.
     */
    public void writeTxtToWord(String text, String dir, String fileName) {
        FileUtils.createDirFile(dir);
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            out.write(toRtf(text == null ? "" : text).getBytes(StandardCharsets.US_ASCII));
            out.flush();
        } catch (IOException e) {
            Timber.e(e);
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

    private static String toRtf(String text) {
        StringBuilder sb = new StringBuilder();
        // Font 0 is SimSun (宋体, escaped) so Chinese text shows in a CJK font; 12 pt.
        sb.append("{\\rtf1\\ansi\\ansicpg936\\deff0\\uc1")
                .append("{\\fonttbl{\\f0\\fnil\\fcharset134 SimSun;}}")
                .append("\\pard\\f0\\fs24 ");
        String normalized = text.replace("\r\n", "\n").replace('\r', '\n');
        for (int i = 0; i < normalized.length(); i++) {
            char c = normalized.charAt(i);
            if (c == '\n') {
                sb.append("\\par\n");
            } else if (c == '\\' || c == '{' || c == '}') {
                sb.append('\\').append(c);
            } else if (c == '\t') {
                sb.append("\\tab ");
            } else if (c < 0x20) {
                // other control characters are dropped
            } else if (c < 0x80) {
                sb.append(c);
            } else {
                // \\uN takes a signed 16-bit value, followed by one fallback character.
                sb.append("\\u").append((int) (short) c).append('?');
            }
        }
        sb.append("\\par\n}");
        return sb.toString();
    }
}
