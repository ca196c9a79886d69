/*
 * Names the keys for the locale's country code and language code.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

public interface ConstantGlobal {
    /**国家简码key**/
    public static final String LOCALE_COUNTRY = "locale_country";
    /**语言简码key**/
    public static final String LOCALE_LANGUAGE = "locale_language";
}
