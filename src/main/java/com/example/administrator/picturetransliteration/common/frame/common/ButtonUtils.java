package com.example.administrator.picturetransliteration.common.frame.common;

import android.os.SystemClock;

/**
 * Guards buttons against a second tap that follows the first too closely.
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;

    /**
     * True when this call comes within one second of the last accepted one; only accepted calls
     * reset the timer.
     */
    public static synchronized boolean isFastDoubleClick() {
        // uptimeMillis counts from boot and does not follow changes to the wall clock, so setting
        // the clock cannot block taps or let them through.
        long time = SystemClock.uptimeMillis();
        long timeD = time - lastClickTime;
        // The first call always passes because lastClickTime starts at 0; a rejected tap does not
        // extend the one-second window.
        if (lastClickTime > 0 && timeD >= 0 && timeD < DIFF) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
