/*
 * Shared HTTP constants: method names, a UTF-8 charset, timeouts and message codes.
 */
package com.example.administrator.picturetransliteration.common.urlconnection.config;

/**
 * ================================================
 * http配置文件
 * <p>
 * ================================================
 */
public class Config {
    public static final String POST = "POST";
    public static final String GET = "GET";
    public static final String HEAD = "HEAD";
    /**
     * The codes from here down serve as Message.what values; DownloadHttp's main-thread handler
     * dispatches only 1, 2, 6, 7 and 8.
     */
    public static final int HTTP_SUCCESS = 1;
    public static final int HTTP_FAIL = 2;
    public static final int HTTP_FILE_LOADING = 3;
    public static final int HTTP_FILE_SUCCESS = 4;
    public static final int HTTP_FILE_FAIL = 5;
    public static final int HTTP_FILE_DOWNLOAD_LOADING = 6;
    public static final int HTTP_FILE_DOWNLOAD_SUCCESS = 7;
    public static final int HTTP_FILE_DOWNLOAD_FAIL = 8;
    public static final String CHAR_SET = "UTF-8";
    /**
     * Passed to HttpURLConnection timeout setters, so the unit is milliseconds: ten seconds.
     */
    public static final int READTIMEOUT = 10000;
    public static final int CONNECTTIMEOUT = 10000;
}
