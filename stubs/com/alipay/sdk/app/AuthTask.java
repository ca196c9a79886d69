// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (alipaysdk, not served). Sign-in
// stand-in: authorization answers "6001" (the user cancelled) unless a test has set an auth code
// with setAuthCodeForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static volatile String testAuthCode;

    public AuthTask(Activity activity) {
    }

    /**
     * Makes every later authV2 succeed with this auth code; null restores the cancelled default.
     * For tests only.
     */
    public static void setAuthCodeForTest(String authCode) {
        testAuthCode = authCode;
    }

    /**
     * Like the SDK, answers a map with "resultStatus", "result" and "memo"; on success "result"
     * holds "success=true&result_code=200&auth_code=...".
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // authInfo and isShowLoading are ignored and nothing is shown, unlike the SDK, which asks
        // the user in Alipay.
        String authCode = testAuthCode;
        Map<String, String> result = new HashMap<>();
        if (authCode == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&auth_code=" + authCode);
            result.put("memo", "");
        }
        return result;
    }
}
