/*
 * Checks the promotion earnings flow against AppDriver's server. One user invites others through
 * invited, an invitee pays through the Alipay SDK's test hook, and the inviter's balance,
 * invitees, revenue and withdrawals are checked, either on the promotion screens or straight
 * through the server's endpoints. PayTask's and AuthTask's test answers are static, so unpaid
 * clears them after each test.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.example.administrator.picturetransliteration.ui.promotion.InviteActivity;
import com.example.administrator.picturetransliteration.ui.promotion.PromotionAppActivity;
import com.example.administrator.picturetransliteration.ui.promotion.RevenueTotalActivity;
import com.example.administrator.picturetransliteration.ui.promotion.WithdrawalAccountActivity;
import com.example.administrator.picturetransliteration.ui.promotion.WithdrawalActivity;
import com.example.administrator.picturetransliteration.ui.promotion.WithdrawalEndActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Promotion earnings from invitees' payments, invitees, revenue, withdrawal to a payout account; its rules. */
public class PromotionTest extends AppTest {

    @After
    public void unpaid() {
        // Clearing both hooks keeps a payment or authorisation answer from carrying over into the
        // next test.
        PayTask.setResultForTest(null);
        AuthTask.setAuthCodeForTest(null);
    }

    /** Registers mobile through the invite of the user signed in with seniorToken; returns its token. */
    private static String invited(String mobile, String seniorToken) throws Exception {
        // The inviter's server id is read from user/info and later sent as seniorUserId, which
        // links the new user to the inviter.
        String senior = AppDriver.post("user/info", "token", seniorToken).getAsJsonObject("data").get("id").getAsString();
        AppDriver.post("sms_code/sendRegisterSmsCode", "mobile", mobile);
        // The pattern skips leading non-digits, keeps the first six digits and drops the rest. A
        // text with the code 123456 followed by more words reduces to 123456. If the text does not
        // match, it is left unchanged.
        String code = AppDriver.server().lastSms(mobile).replaceAll("\\D*(\\d{6}).*", "$1");
        // Registration needs a fresh SMS code, so the code must be sent and read before this call.
        AppDriver.post("user/register", "mobile", mobile, "code", code, "password", "secret1", "seniorUserId", senior);
        return AppDriver.post("user/login", "mobile", mobile, "password", "secret1").getAsJsonObject("data").get("token").getAsString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anInviteesPaymentEarnsTheInviterWhoWithdrawsItToAlipay() throws Exception {
        String a = AppDriver.newUser("13980000001", "secret1");
        String b = invited("13980000002", a);
        // Set before the pay tap, so the payment answers with the success code 9000.
        PayTask.setResultForTest("9000");
        AppDriver.signedIn(b);
        app.launch();
        app.waitFor(MainActivity.class, 8000);
        app.idle(1000);
        app.clickId(R.id.MeView);
        app.clickId(R.id.rl_vip);
        app.waitFor(UpVipActivity.class, 3000);
        app.idle(1000);
        app.clickId(R.id.cl_alipay);
        app.idle(1000);
        assertTrue(app.texts() + "", app.texts().contains("支付成功"));
        app.clickId(R.id.tv_sure);
        // Closes the app so it can be relaunched signed in as the inviter.
        app.close();

        AppDriver.signedIn(a);
        app.launch();
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        app.idle(500);
        // the Me row is off in this channel (app_channel.json promotionMoneyMtatus 0): opened as its placements do
        PromotionAppActivity promotion = (PromotionAppActivity) app.start(new Intent(main, PromotionAppActivity.class));
        app.idle(1000);
        assertEquals("29.7", text(promotion, R.id.tv_balance));  // 30% of ￥99
        assertEquals(":1", text(promotion, R.id.tv_consumptionNumb));
        app.clickId(R.id.ll_invite);
        app.waitFor(InviteActivity.class, 3000);
        app.idle(500);
        assertTrue(app.texts() + "", app.texts().contains("用户0002"));
        app.top().finish();
        app.clickId(R.id.ll_allIncome);
        app.waitFor(RevenueTotalActivity.class, 3000);
        assertTrue(app.texts() + "", app.texts().contains("来自用户0002（一级）") && app.texts().contains("+¥29.7"));
        app.top().finish();

        app.clickId(R.id.tv_withdrawal);
        WithdrawalActivity withdrawal = app.waitFor(WithdrawalActivity.class, 3000);
        app.clickId(R.id.tv_withdrawal_submit);
        assertEquals("请先设置提现账户", ShadowToast.getTextOfLatestToast());
        app.waitFor(WithdrawalAccountActivity.class, 3000);
        // Set before the tap, so the authorisation answers with this code.
        AuthTask.setAuthCodeForTest("auth13980000001");
        app.clickId(R.id.ll_zfb);
        app.idle(1000);
        // The second tap, after the first has been handled, selects the authorised account before
        // submitting.
        app.clickId(R.id.ll_zfb);
        app.clickId(R.id.tv_submit);
        app.waitFor(WithdrawalActivity.class, 3000);
        ((EditText) withdrawal.findViewById(R.id.et_withdrawal_money)).setText("10");
        app.clickId(R.id.tv_withdrawal_submit);
        app.idle(1000);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        app.returnToTop();
        app.idle(1000);
        // 29.7 - 10 = 19.7. The promotion screen kept from earlier shows the new balance once it
        // is back on top.
        assertEquals("19.7", text(promotion, R.id.tv_balance));
        app.clickId(R.id.ll_withdrawalMoney);
        app.waitFor(WithdrawalEndActivity.class, 3000);
        assertTrue(app.texts() + "", app.texts().contains("已提现 ¥10") && app.texts().contains("¥10  审核中"));
    }

    @Test
    public void secondLevelEarnsItsRateAndWithdrawalsOverTheBalanceOrWithoutAnAccountAreRefused() throws Exception {
        String a = AppDriver.newUser("13980000003", "secret1");
        // Builds a chain: a invites 0004, and 0004 invites 0005. The paying user c is therefore at
        // a's second level.
        String c = invited("13980000005", invited("13980000004", a));
        String param = AppDriver.post("user_order/add", "token", c, "productId", "1", "payType", "0")
                .getAsJsonObject("data").get("param").getAsString();
        PayTask.setResultForTest("9000");
        // payV2 runs with the order's param under the 9000 test answer, so the server records the
        // payment.
        new PayTask(null).payV2(param, true);  // the provider's signed notice of ￥19.90
        JsonObject d = AppDriver.post("selectIncomeDetailsById", "token", a).getAsJsonObject("data");
        // Income comes in hundredths: 10% of 19.90 is 1.99, read as 199.
        assertEquals(199, d.getAsJsonObject("appTuiGuangXxVoTwo").get("income").getAsInt());  // 10%
        // a's direct invitee paid nothing, so the first level earns 0.
        assertEquals(0, d.getAsJsonObject("appTuiGuangXxVoOne").get("income").getAsInt());
        assertEquals("用户0004", d.getAsJsonArray("appTuiGuangUserVOList").get(1).getAsJsonObject().get("superiorName").getAsString());

        // Without a stored payout account, the server refuses a withdrawal even of 1.
        assertEquals("请先设置提现账户", AppDriver.post("withdrawalApplication", "token", a, "money", "1",
                "payType", "2", "accountNumber", "2088000000000001").get("msg").getAsString());
        // Exchanges the authorisation code for the account id, which the withdrawals below send as
        // accountNumber.
        String alipay = AppDriver.post("selectAiliPayUserInfo", "token", a, "code", "auth13980000003")
                .getAsJsonObject("data").get("aiLiPayUserId").getAsString();
        // 2 is more than the 1.99 balance, so it is refused.
        assertEquals("提现金额超出可提现余额", AppDriver.post("withdrawalApplication", "token", a, "money", "2",
                "payType", "2", "accountNumber", alipay).get("msg").getAsString());
        // Withdrawing exactly 1.99 is accepted and leaves a balance of 0.
        d = AppDriver.post("withdrawalApplication", "token", a, "money", "1.99", "payType", "2", "accountNumber", alipay)
                .getAsJsonObject("data");
        assertEquals(0, d.get("balance").getAsInt());
    }

    @Test
    public void tapsBeforeTheFiguresArriveDoNothingAndAReloadKeepsTheChosenTab() throws Exception {
        String a = AppDriver.newUser("13980000006", "secret1");
        invited("13980000007", a);
        AppDriver.signedIn(a);
        PromotionAppActivity promotion;
        synchronized (AppDriver.server()) {  // the server has not answered yet
            promotion = (PromotionAppActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), PromotionAppActivity.class));
            // Taps straight through performClick while the server's lock is held, before any
            // figures have arrived.
            for (int id : new int[]{R.id.tv_one, R.id.tv_withdrawal, R.id.ll_invite, R.id.ll_withdrawalMoney, R.id.ll_allIncome}) {
                promotion.findViewById(id).performClick();
            }
        }
        app.idle(1000);
        // None of the early taps opened another screen.
        assertSame(promotion, app.top());
        app.clickId(R.id.tv_two);
        assertEquals(":0", text(promotion, R.id.tv_receiveCount));  // the invitee is first-level
        app.clickId(R.id.ll_invite);
        // Opening and closing the invitee list makes the promotion screen reload on return.
        app.waitFor(InviteActivity.class, 3000).finish();
        app.returnToTop();
        app.idle(1000);
        // After the reload the second tab is still chosen, so it still shows :0.
        assertEquals(":0", text(promotion, R.id.tv_receiveCount));
    }
}
