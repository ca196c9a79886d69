/*
 * Exercises the VIP flows end to end: buying a package in the VIP centre, paying an unpaid order
 * again and claiming free VIP after invitations. It also checks the server rules that refuse early
 * claims, other users' orders, payment notices with a bad signature and unknown packages. Payments
 * go through PayTask, whose result the tests set with setResultForTest; until it is "9000" the
 * payment fails, and the After hook clears it. Every membership check reads user/info from the
 * server, and orders are read from user_order/list. openVip and freeCard lead from launch to the
 * VIP centre and its last package card.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.CostRecordActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.PayThatActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.ReceiveSuccessActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.ShareInviteActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.VipFreeActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** Buy VIP, orders and paying one again, free VIP by inviting; their rules. */
public class VipTest extends AppTest {

    @After
    public void unpaid() {
        // Clears the payment result so a success set in one test does not carry into the next.
        PayTask.setResultForTest(null);
    }

    private static JsonObject user(String token) throws Exception {
        // Returns the data object of user/info, from which vipType and vipTime are read.
        return AppDriver.post("user/info", "token", token).getAsJsonObject("data");
    }

    /** Signs in, opens the Me tab and from it the VIP centre. */
    private UpVipActivity openVip(String token) {
        // The token is stored before launch, so the app opens the home screen rather than login.
        AppDriver.signedIn(token);
        app.launch();
        app.waitFor(MainActivity.class, 8000);
        app.idle(1000);
        app.clickId(R.id.MeView);
        app.clickId(R.id.rl_vip);
        UpVipActivity vip = app.waitFor(UpVipActivity.class, 3000);
        app.idle(1000);
        return vip;
    }

    /** Scrolls the VIP centre's package list to its last card, free VIP, as the user swipes to it. */
    private AppDriver freeCard() {
        RecyclerView list = app.top().findViewById(R.id.mRecyclerView);
        // Scrolling to the last adapter position brings the free-VIP card into view; with an empty
        // list the position would be -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.idle(300);
        return app;
    }

    @Test
    public void payingStaysUnpaidUntilTheProviderPaysThenMeShowsTheEndDate() throws Exception {
        String token = AppDriver.newUser("13930000001", "secret1");
        openVip(token);
        // The yearly price must be listed.
        assertTrue(app.texts() + "", app.texts().contains("￥99/年"));
        app.clickId(R.id.tv_pay_xz);
        // tv_pay_xz opens the payment terms, which are closed at once to go on.
        app.waitFor(PayThatActivity.class, 3000).finish();
        app.clickId(R.id.cl_wechatpay);
        app.idle(1000);
        // The app for the first method is not installed, so a toast asks for it and the result
        // dialog reports failure.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("支付失败"));
        app.clickId(R.id.tv_sure);
        // The second method fails too while PayTask has no result set; tv_sure closes each dialog.
        app.clickId(R.id.cl_alipay);
        app.idle(1000);
        assertTrue(app.texts().contains("支付失败"));
        app.clickId(R.id.tv_sure);
        // Failed attempts leave the user without VIP, vipType 0.
        assertEquals(0, user(token).get("vipType").getAsInt());

        // With "9000" PayTask reports success; the server then marks the user VIP and the Me tab
        // shows vipTime as the end date.
        PayTask.setResultForTest("9000");
        app.clickId(R.id.cl_alipay);
        app.idle(1000);
        assertTrue(app.texts().contains("支付成功"));
        app.clickId(R.id.tv_sure);
        app.waitFor(MainActivity.class, 3000);
        app.idle(500);
        JsonObject u = user(token);
        assertEquals(1, u.get("vipType").getAsInt());
        assertTrue(app.texts() + "", app.texts().contains("会员到期时间：" + u.get("vipTime").getAsString()));
    }

    @Test
    public void theOfferOnLeavingPaysByTheCheckedMethod() throws Exception {
        String token = AppDriver.newUser("13930000009", "secret1");
        openVip(token);
        // Leaving the VIP centre shows an offer with a payment method already checked.
        app.top().onBackPressed();
        app.idle(300);
        assertTrue("Alipay is checked first", ((android.widget.RadioButton) app.front().findViewById(R.id.rb_alipay)).isChecked());
        PayTask.setResultForTest("9000");
        app.clickId(R.id.ll_pay);
        app.idle(1000);
        assertTrue(app.texts() + "", app.texts().contains("支付成功"));
        // The first order in the list is taken as the one just paid, and its payType 0 is the
        // method that was checked.
        JsonObject order = AppDriver.post("user_order/list", "token", token, "page", "1", "limit", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, order.get("payType").getAsInt());
        assertEquals(1, user(token).get("vipType").getAsInt());
    }

    @Test
    public void ordersAreListedAndAnUnpaidOneIsPaidAgain() throws Exception {
        String token = AppDriver.newUser("13930000002", "secret1");
        // An unpaid order for product 1 is created on the server before the app opens.
        AppDriver.post("user_order/add", "token", token, "productId", "1", "payType", "0");
        openVip(token);
        app.clickId(R.id.iv_vip_order);
        app.waitFor(CostRecordActivity.class, 3000);
        app.idle(1000);
        // The order list names the package and the method and marks the order unpaid.
        assertTrue(app.texts() + "", app.texts().contains("月度会员  (支付宝)未支付"));

        PayTask.setResultForTest("9000");
        app.clickId(R.id.tv_pay);
        app.idle(1500);
        assertTrue(app.texts().contains("支付成功"));
        app.clickId(R.id.tv_sure);
        // After paying, the list shows the order's price.
        assertTrue(app.texts() + "", app.texts().contains("￥19.9"));
        assertEquals(1, user(token).get("vipType").getAsInt());
    }

    @Test
    public void aFreeTaskIsClaimedOnceItsInvitationsAreMet() throws Exception {
        String token = AppDriver.newUser("13930000003", "secret1");
        openVip(token);
        // The free card's button opens the task list; the task needs 2 invitations, shown as 0/2.
        freeCard().click("免费领会员");
        app.waitFor(VipFreeActivity.class, 3000);
        assertTrue(app.texts() + "", app.texts().contains("兑换7天VIP") && app.texts().contains("0/2"));
        app.click("去完成");
        ShareInviteActivity share = app.waitFor(ShareInviteActivity.class, 3000);
        app.idle(500);
        // inviteUrl("") returns the invitation link, which must end with task id 41.
        String link = share.inviteUrl("");
        assertTrue(link, link.endsWith("&taskDisid=41"));
        // Pulls the inviter id out of the link; if the pattern does not match, the whole link is
        // left unchanged.
        String senior = link.replaceAll(".*seniorUserId=(\\d+).*", "$1");
        for (String mobile : new String[]{"13930000004", "13930000005"}) {
            AppDriver.post("sms_code/sendRegisterSmsCode", "mobile", mobile);
            // The code is the first run of six digits in the last SMS sent to that number.
            String code = AppDriver.server().lastSms(mobile).replaceAll("\\D*(\\d{6}).*", "$1");
            // Two registrations naming the inviter and task 41 meet the task's count of 2.
            AppDriver.post("user/register", "mobile", mobile, "code", code, "password", "secret1",
                    "seniorUserId", senior, "taskDisid", "41");
        }
        // Closes the invite and task screens; the back press from the VIP centre then brings up
        // the leaving offer.
        share.finish();
        app.top().finish();
        app.top().onBackPressed();
        app.idle(300);
        assertTrue("offer on leaving: " + app.texts(), app.texts().contains("立即开通 ￥99"));
        // Closes the offer and reopens the VIP centre so the task list is loaded again with the
        // new count.
        app.clickId(R.id.iv_close);
        app.clickId(R.id.rl_vip);
        app.waitFor(UpVipActivity.class, 3000);
        app.idle(1000);
        freeCard().click("免费领会员");
        app.waitFor(VipFreeActivity.class, 3000);
        app.click("领取");
        app.waitFor(ReceiveSuccessActivity.class, 3000);
        app.click("完成");
        app.idle(500);
        assertEquals(1, user(token).get("vipType").getAsInt());
        // A second claim of the same task is refused with a message.
        assertEquals("该奖励已领取", AppDriver.post("addProductTiYanNew", "token", token, "taskdisid", "41").get("msg").getAsString());
    }

    @Test
    public void claimsBeforeTheTaskIsMetOrdersOfOthersAndForgedNotificationsAreRefused() throws Exception {
        String a = AppDriver.newUser("13930000006", "secret1");
        String b = AppDriver.newUser("13930000007", "secret1");
        // Claiming before the invitations are met is refused.
        assertEquals("邀请人数未达到，暂不能领取",
                AppDriver.post("addProductTiYanNew", "token", a, "taskdisid", "41").get("msg").getAsString());
        AppDriver.post("user_order/add", "token", a, "productId", "3", "payType", "0");
        JsonObject order = AppDriver.post("user_order/list", "token", a, "page", "1", "limit", "20")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // User b cannot pay user a's order again; the server answers as if the order did not
        // exist.
        assertEquals("订单不存在", AppDriver.post("userOrderAgaina", "token", b, "orderId",
                order.get("id").getAsString()).get("msg").getAsString());
        // A payment notice with a bad signature is refused, so the order stays unpaid.
        assertEquals("签名错误", AppDriver.post("alipay/notify", "out_trade_no", order.get("orderNo").getAsString(),
                "total_amount", "199.00", "trade_status", "TRADE_SUCCESS", "sign", "0").get("msg").getAsString());
        // Product 4 does not exist, while products 1 and 3 are accepted by the requests above.
        assertEquals("套餐不存在", AppDriver.post("user_order/add", "token", a, "productId", "4", "payType", "0")
                .get("msg").getAsString());
        // After all the refusals, a still has no VIP.
        assertEquals(0, user(a).get("vipType").getAsInt());
    }

    @Test
    public void code1005OpensTheVipCentre() throws Exception {
        // A second HTTP server on an ephemeral local port answers every path with code 1005.
        HttpServer vipOnly = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        vipOnly.createContext("/", ex -> {
            byte[] out = "{\"code\":1005,\"msg\":\"请先购买VIP\"}".getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, not its character count.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        vipOnly.start();
        try {
            AppDriver.signedIn(AppDriver.newUser("13930000008", "secret1"));
            app.launch();
            MainActivity main = app.waitFor(MainActivity.class, 8000);
            // Sends a request through the app's HttpUtils with main as the screen; both callbacks
            // are empty because the effect is checked through the screens.
            HttpUtils.get().toSubscribe("http://127.0.0.1:" + vipOnly.getAddress().getPort() + "/ocr", new HashMap<>(),
                    main, new TypeToken<HttpResult<Object>>() {}.getType(), new RetrofitListener<HttpResult<Object>>() {
                        @Override
                        public void onSuccess(HttpResult<Object> o) {
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
            // Code 1005 must open the VIP centre, show the server's message as a toast and finish
            // the screen that asked.
            app.waitFor(UpVipActivity.class, 3000);
            assertEquals("请先购买VIP", ShadowToast.getTextOfLatestToast());
            assertTrue("the asking screen closes", main.isFinishing());
        } finally {
            // Stopped without delay in finally, so the port is freed even if an assertion fails.
            vipOnly.stop(0);
        }
    }
}
