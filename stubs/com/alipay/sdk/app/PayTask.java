// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaysdk, not served). Billing
// stand-in: it never takes money. Every payment answers "6001" (the user cancelled) unless a test
// has set a result with setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Makes every later payV2 answer with this resultStatus ("9000" paid, "6001" cancelled,
     * "4000" failed, ...); null restores the unpaid default. For tests only.
     */
    public static void setResultForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Like the SDK, answers a map with "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
            result.put("memo", "");
        }
        return result;
    }
}
