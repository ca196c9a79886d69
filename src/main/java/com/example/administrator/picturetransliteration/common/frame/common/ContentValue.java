/*
 * Shared constants: storage paths, string keys and identifiers. The paths are built once at class
 * load from the application instance, so PhoneApplication.getInstance() must already be set when
 * ContentValue is first used.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.os.Environment;

import com.example.administrator.picturetransliteration.PhoneApplication;

import java.io.File;

/**
 * 各种KEY
 */
public class ContentValue {
    /**
     * The trailing separator lets child paths such as IMAGE_PATH be built by plain concatenation.
     */
    public static final String PATH = PhoneApplication.getInstance().getExternalFilesDir("").toString() + File.separator;
    /**
     * SDPATH sits under the shared external storage root, not the app-specific directory that PATH
     * uses.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory().toString() + File.separator + "picturetransliteration" + File.separator;

    public static final String IMAGE_PATH = PATH + "images" + File.separator;

    public static final String DOWNLOAD_PATH = PATH + "download" + File.separator;
    /**
     * Unlike IMAGE_PATH and DOWNLOAD_PATH, this path has no trailing separator.
     */
    public static final String DOWNLOAD_PATH_TEM = PATH + "tem";

    public static final String WXAppId = "YOUR_WX_APP_ID";
    public static final String ZFBAppId = "YOUR_ZFB_APP_ID";


    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String LOG_PATH = PATH + "log";


    public static final String Wecatcode = "wecat";

    public static final String PREFFIX_LOCAL_GIF = "gif://";
    public static final String TOKEN = "token";
    public static final String IsLogin = "IsLogin";
    public static final String IS_SPEAKON = "is_speakon";
    public static final String startFigureTime = "startFigureTime";
    public static final String startFigure = "startFigure";
    /**
     * projectid is not final, so it can be reassigned at runtime.
     */
    public static String projectid = "44";
    public static final String MAIN_BROADCAST = "com.example.administrator.picturetransliteration.ui.main.MainActivity.MainBroadcast";
    public static final String KEYBOARD_HIGHT = "keyboard_heght";
    public static final String auth_secret = "YOUR_AUTH_SECRET";

}
