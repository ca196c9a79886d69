package com.example.administrator.picturetransliteration.common;

import java.util.regex.Pattern;

public class RegularUtil {

    /**
     * The pattern is anchored, so a single space or non-ASCII character anywhere rejects the whole
     * string.
     */
    private static final Pattern ENG_NUM = Pattern.compile("^[A-Za-z0-9]+$");

    /**
     * True when the text is made only of ASCII letters and digits (and is not empty).
     */
    public static boolean isENG_NUM(String str) {
        return str != null && ENG_NUM.matcher(str).matches();
    }
}
