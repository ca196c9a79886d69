package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.administrator.picturetransliteration.PhoneApplication;

/**
 * Typed access to the app's default SharedPreferences.
 */
public class ValueUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(PhoneApplication.getInstance());
    }

    /**
     * Missing keys read as "", never null, so callers may call equals on the result.
     */
    public static String getPrefsString(String key) {
        return getPrefsString(key, "");
    }

    public static String getPrefsString(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void setPrefsString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static int getPrefsInt(String key, int defValue) {
        try {
            return prefs().getInt(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void setPrefsInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static long getPrefsLong(String key, long defValue) {
        try {
            return prefs().getLong(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void setPrefsLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    /**
     * The signed-in user's id stored under "uid"; 0 means nobody is signed in.
     */
    public static long getUid() {
        return getPrefsLong("uid", 0L);
    }
}
