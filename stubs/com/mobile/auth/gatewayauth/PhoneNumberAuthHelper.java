// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
// (not served). Sign-in stand-in: the carrier one-key login service is never available here, so
// checkEnvAvailable answers false and getLoginToken reports failure code 600024 (terminal
// environment check failed) through onTokenFailed, posted to the main thread as the SDK does; the
// app then takes its own fallback.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    public static final String CODE_UNAVAILABLE = "600024";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private boolean dayLight;

    /**
     * One shared helper; each call replaces its listener.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** The environment never supports one-key login here. */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
        this.dayLight = dayLight;
    }

    /**
     * Reports, after the caller returns, that no token can be had.
     */
    public void getLoginToken(Context context, int timeout) {
        final String ret = failure(CODE_UNAVAILABLE, "终端环境检查失败，一键登录不可用");
        handler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener l = listener;
                if (l != null) {
                    l.onTokenFailed(ret);
                }
            }
        });
    }

    public void hideLoginLoading() {
    }

    /**
     * Does nothing here because no page is ever shown; the SDK closes its authorization page.
     */
    public void quitLoginPage() {
    }

    private static String failure(String code, String msg) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            return object.toString();
        } catch (JSONException e) {
            return "{\"code\":\"" + code + "\"}";
        }
    }
}
