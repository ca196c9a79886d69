// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (alipaysdk, not served). Billing
// stand-in: it never takes money. Every payment answers "6001" (the user cancelled) unless a test
// has set a result with setResultForTest. It also plays Alipay's side towards the merchant server:
// a payment answered "9000" first posts Alipay's signed notification to the order's notify_url,
// and verifyNotify stands in for the server's check of that signature (Alipay's public key).
package com.alipay.sdk.app;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayTask {

    private static volatile String testResultStatus;
    /** Alipay's signing key: made per run, never leaves this class. */
    private static final byte[] NOTIFY_KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(NOTIFY_KEY);
    }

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
        // isShowPayLoading and the order's own settings are ignored, and no payment screen opens,
        // unlike the Alipay SDK, which asks the user to pay.
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else {
            if ("9000".equals(status)) notifyPaid(orderInfo);
            result.put("resultStatus", status);
            // The SDK's result also carries the trade fields and a signature; this one holds only
            // the code.
            result.put("result", "9000".equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
            result.put("memo", "");
        }
        return result;
    }

    /** Posts out_trade_no, total_amount, trade_status and sign to the order string's notify_url. */
    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            JsonObject biz = JsonParser.parseString(order.get("biz_content")).getAsJsonObject();
            String content = "out_trade_no=" + biz.get("out_trade_no").getAsString()
                    + "&total_amount=" + biz.get("total_amount").getAsString() + "&trade_status=TRADE_SUCCESS";
            byte[] body = (content + "&sign=" + URLEncoder.encode(sign(content), "UTF-8")).getBytes(StandardCharsets.UTF_8);
            HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            c.getResponseCode();
            c.disconnect();
        } catch (Exception e) {
            // the notification is lost, as when the merchant server is unreachable: the order stays unpaid
        }
    }

    private static String sign(String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(NOTIFY_KEY, "HmacSHA256"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** True when sign is Alipay's signature of content (the server's check of a notification). */
    public static boolean verifyNotify(String content, String sign) {
        try {
            return MessageDigest.isEqual(sign(content).getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }
}
