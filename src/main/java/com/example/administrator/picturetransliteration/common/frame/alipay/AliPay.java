package com.example.administrator.picturetransliteration.common.frame.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.alipay.InterFace.PayCallbackInterFace;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;

import java.util.Map;

import timber.log.Timber;

/**
 * Alipay payment and account authorization. The SDK calls block, so they run on a worker thread
 * and the outcome is reported on the main thread.
 */
public class AliPay {
    /** resultStatus of a completed payment or authorization; anything else is not paid. */
    private static final String STATUS_SUCCESS = "9000";

    private final Activity activity;
    /**
     * Results are posted through this handler so that the callbacks always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AliPay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string from the server and reports through
     * PhoneApplication.payCallbackInterFace: success() only for resultStatus 9000, fail() for
     * everything else.
     */
    public void pay(final String orderInfo) {
        // payV2 blocks until the user finishes, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String status = null;
                try {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    Timber.i("alipay result: " + result);
                    // A null result or a missing status leaves status null, which counts as not
                    // paid.
                    status = result == null ? null : result.get("resultStatus");
                } catch (Exception e) {
                    Timber.e(e);
                }
                // Only 9000 counts as paid. A thrown exception also ends in fail().
                final boolean paid = STATUS_SUCCESS.equals(status);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The handler is read at delivery time. A handler set or cleared in the
                        // meantime decides who gets the result, if anyone.
                        PayCallbackInterFace callback = PhoneApplication.payCallbackInterFace;
                        if (callback == null) {
                            return;
                        }
                        if (paid) {
                            callback.success();
                        } else {
                            callback.fail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the user to authorize this app on their Alipay account; success(auth_code) gets the
     * code for the server to exchange for the Alipay user id, fail() covers cancel and failure.
     */
    public void openAuthScheme(final PayCallbackInterFace callback) {
        // The current time makes target_id differ between requests.
        final String authInfo = "apiname=com.alipay.account.auth&app_id=" + ContentValue.ZFBAppId
                + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String authCode = null;
                try {
                    Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                    Timber.i("alipay auth result: " + result);
                    // An auth_code is taken only when resultStatus is 9000 and result_code is 200.
                    if (result != null && STATUS_SUCCESS.equals(result.get("resultStatus"))) {
                        String resultCode = getField(result.get("result"), "result_code");
                        if ("200".equals(resultCode)) {
                            authCode = getField(result.get("result"), "auth_code");
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                final String code = authCode;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // An empty or missing code is reported as fail().
                        if (!TextUtils.isEmpty(code)) {
                            callback.success(code);
                        } else {
                            callback.fail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The value of key in "a=1&b=2" form; values may be quoted.
     */
    private static String getField(String result, String key) {
        if (result == null) {
            return null;
        }
        // Example: for result_code=200&auth_code="abc", the key auth_code gives abc. Parts with no
        // '=' or an empty key are skipped.
        for (String part : result.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(key)) {
                String value = part.substring(eq + 1);
                // Strips one pair of surrounding quotes. A value that is only a single quote
                // character is kept as it is.
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        // Null when the key is not present.
        return null;
    }
}
