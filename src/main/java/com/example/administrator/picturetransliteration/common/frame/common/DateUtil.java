package com.example.administrator.picturetransliteration.common.frame.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern, in the default time
     * zone.
     */
    public static String longToString(String pattern, long millis) {
        // A new format on each call, because SimpleDateFormat is not thread-safe. An invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(millis));
    }
}
