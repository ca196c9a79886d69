/*
 * Reads Android system properties through reflection on the android.os.SystemProperties class. Its
 * static get(String) method is looked up once, when this class loads. If the class or the method
 * cannot be found, the stored method reference stays null. Both getters then fall back to their
 * empty or default result instead of throwing.
 */
package com.example.administrator.picturetransliteration.common.frame.permission;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemProperties {
    private static final Method getStringProperty = getMethod(getClass("android.os.SystemProperties"));

    /**
     * Tries Class.forName first and then the system class loader; returns null when neither can
     * load the class.
     */
    private static Class<?> getClass(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (clazz != null) {
                return clazz;
            }

            throw new ClassNotFoundException();
        } catch (ClassNotFoundException e) {
            try {
                return ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e1) {
                return null;
            }
        }
    }

    private static Method getMethod(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getMethod("get", String.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the trimmed property value. Returns an empty string when the method is unavailable,
     * when the result is null, or when the call throws.
     */
    public static String get(String key) {
        if (getStringProperty != null) {
            try {
                Object value = getStringProperty.invoke(null, key);
                if (value == null) {
                    return "";
                }
                return trimToEmpty(value.toString());
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Treats an unset or blank value as missing. For example, "  abc " gives "abc", while "   " or
     * an empty value gives defaultValue. Any reflection failure also gives defaultValue.
     */
    public static String get(String key, String defaultValue) {
        if (getStringProperty != null) {
            try {
                return defaultString(trimToNull((String) getStringProperty.invoke(null, key)), defaultValue);
            } catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    private static String trimToNull(String str) {
        String ts = trim(str);
        return TextUtils.isEmpty(ts) ? null : ts;
    }

    private static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    private static String trim(String str) {
        return str == null ? null : str.trim();
    }

    private static String defaultString(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

}
