/*
 * Covers the sign-in paths and the account settings by driving the login screens, the Me tab and
 * the settings screens, while checking results on the server through AppDriver.post. sms reads
 * codes from the server's last message to a number. WeChat and QQ sign-in use users set with
 * UMShareAPI.setPlatformUser, which forgetPlatformUsers clears after every test. Most tests either
 * start at LoginMethodActivity through loginScreen or launch already signed in through
 * AppDriver.signedIn, then reach MainActivity's Me tab through meTab. toast reads only the latest
 * toast, so each check must follow right after the action that shows it.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.ui.login.ForgetPwdActivity;
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity;
import com.example.administrator.picturetransliteration.ui.login.LoginPwdActivity;
import com.example.administrator.picturetransliteration.ui.login.PhoneLoginActivity;
import com.example.administrator.picturetransliteration.ui.login.RegisterActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.setting.SetUserNameActivity;
import com.example.administrator.picturetransliteration.ui.me.setting.SettingActivity;
import com.example.administrator.picturetransliteration.ui.me.setting.UnAccountActivity;
import com.example.administrator.picturetransliteration.ui.web.AgreementActivity;
import com.example.administrator.picturetransliteration.ui.web.WebActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

/** Agreement pages, login, register, reset, profile and settings. */
public class LoginTest extends AppTest {

    @After
    public void forgetPlatformUsers() {
        // Resets both platform users to null, so the next test starts with neither set. That is
        // the state in which the WeChat tap reports the app as missing.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, null, null, null);
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, null, null, null);
    }

    private void loginScreen() {
        ValueUtils.setPrefsInt("isPrivacy", 1);
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginMethodActivity.class));
        app.idle(700);
    }

    private void type(int id, String text) {
        ((EditText) app.top().findViewById(id)).setText(text);
    }

    private static String toast() {
        // Robolectric keeps the text of the latest toast, so an earlier toast stays the answer
        // until another one appears.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code in the last SMS the phone got. */
    private static String sms(String mobile) {
        // Keeps the first six digits that follow any leading non-digits. For example, "code
        // 482913, valid 5 min" becomes "482913".
        return AppDriver.server().lastSms(mobile).replaceAll("\\D*(\\d{6}).*", "$1");
    }

    private MainActivity meTab() {
        // Waits up to 5 s for MainActivity, opens the Me tab and gives it a second to show the
        // user.
        MainActivity main = app.waitFor(MainActivity.class, 5000);
        app.clickId(R.id.MeView);
        app.idle(1000);
        return main;
    }

    @Test
    public void agreementLinkShowsTheServerText() {
        loginScreen();
        app.clickId(R.id.tv_userxy);
        app.waitFor(AgreementActivity.class, 5000);
        assertTrue(app.texts() + "", app.texts().contains("用户协议"));
        assertTrue(app.texts() + "", app.texts().toString().contains("欢迎使用“图片转文字”"));
    }

    @Test
    public void oneKeyFallsBackToSmsCodeLogin() {
        String m = "13900000001";
        loginScreen();
        // One-key login is not available here, so the app shows a toast and opens
        // PhoneLoginActivity for code login.
        app.clickId(R.id.tv_one_login);
        PhoneLoginActivity phone = app.waitFor(PhoneLoginActivity.class, 3000);
        assertTrue(toast(), toast().contains("一键登录不可用"));

        app.clickId(R.id.tv_userxy);
        WebActivity web = app.waitFor(WebActivity.class, 3000);
        // The agreement link loads the URL held in the user_agreement string resource.
        assertEquals(web.getString(R.string.user_agreement), shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        web.finish();
        app.idle(300);

        type(R.id.etPhone, m);
        app.clickId(R.id.getCodeBtn);
        app.idle(500);
        // After a code is sent, the button is disabled and shows a countdown ending in "s".
        TextView getCode = phone.findViewById(R.id.getCodeBtn);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s"));
        type(R.id.etCode, sms(m));
        app.clickId(R.id.checkBoxPhoneLogin);
        app.clickId(R.id.cl_login_btn);
        meTab();
        // The default nickname is "用户" plus the mobile's last four digits: 13900000001 gives
        // "用户0001", and 13900000002 and 13900000009 below follow the same pattern.
        assertTrue(app.texts() + "", app.texts().contains("用户0001"));
        // This test expects SMS-code login to store loginType 4.
        assertEquals(4, ValueUtils.getPrefsInt("loginType", 0));
        assertTrue(StringUtils.isLogin());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenOpensHome() throws Exception {
        String m = "13900000002";
        AppDriver.newUser(m, "secret2");
        loginScreen();
        app.clickId(R.id.tv_pwd_login);
        app.waitFor(LoginPwdActivity.class, 3000);
        type(R.id.etPhone, m);
        type(R.id.etCode, "wrong22");
        // The box is ticked once and stays ticked for the second attempt, so it is not clicked
        // again.
        app.clickId(R.id.checkBoxPwdLogin);
        app.clickId(R.id.cl_login_btn);
        app.idle(1200);
        // A wrong password gets "密码错误", and the same screen takes the retry.
        assertEquals("密码错误", toast());
        type(R.id.etCode, "secret2");
        app.clickId(R.id.cl_login_btn);
        meTab();
        assertTrue(app.texts() + "", app.texts().contains("用户0002"));
    }

    @Test
    public void wechatSignInNeedsTheAgreementAndTheAppThenOpensHome() {
        loginScreen();
        app.clickId(R.id.iv_wechat_login);
        // Without the agreement box, the WeChat tap only shows a toast. With the box but no
        // platform user, the app is reported as not installed.
        assertEquals("请勾选用户协议", toast());
        app.clickId(R.id.checkBox);
        app.idle(1000);
        app.clickId(R.id.iv_wechat_login);
        assertTrue(toast(), toast().contains("没有安装应用"));

        // Setting a WeChat platform user makes the next tap sign in, and the Me tab then shows its
        // name and the WeChat mark.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, "wx-13900000003", "微信小王", "");
        app.idle(1000);
        app.clickId(R.id.iv_wechat_login);
        meTab();
        assertTrue(app.texts() + "", app.texts().contains("微信小王"));
        assertTrue(app.texts() + "", app.texts().contains("(微信登陆)"));
    }

    @Test
    public void registerThenBackToPasswordLogin() throws Exception {
        String m = "13900000004";
        loginScreen();
        app.clickId(R.id.tv_pwd_login);
        app.waitFor(LoginPwdActivity.class, 3000);
        app.clickId(R.id.tv_register);
        app.waitFor(RegisterActivity.class, 3000);
        type(R.id.etPhone, m);
        app.clickId(R.id.getCodeBtn);
        app.idle(500);
        type(R.id.etCode, sms(m));
        type(R.id.et_pwd, "secret4");
        type(R.id.et_pwd2, "secret4");
        app.clickId(R.id.checkBoxRegister);
        app.clickId(R.id.cl_login_btn);
        // Registration returns to LoginPwdActivity instead of signing in, and the server then
        // accepts the new password with code 0.
        app.waitFor(LoginPwdActivity.class, 5000);
        assertEquals("注册成功,请登录", toast());
        assertEquals(0, AppDriver.post("user/login", "mobile", m, "password", "secret4").get("code").getAsInt());
    }

    @Test
    public void registerChecksTheInputAndRefusesATakenNumber() throws Exception {
        String m = "13900000005";
        AppDriver.newUser(m, "secret5");
        app.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        // Each pair is a phone input and the toast it gets. The third, a valid registered number,
        // passes the phone checks and stops at the empty code.
        String[][] steps = {{"", "手机号不能为空"}, {"1390000", "请输入正确的手机号"}, {m, "验证码不能为空"}};
        for (String[] s : steps) {
            type(R.id.etPhone, s[0]);
            app.clickId(R.id.cl_login_btn);
            assertEquals(s[1], toast());
        }
        // Then come the password checks: "abc" is under 6 characters, the confirmation differs,
        // and finally the agreement is unticked.
        type(R.id.etCode, "123456");
        type(R.id.et_pwd, "abc");
        app.clickId(R.id.cl_login_btn);
        assertEquals("密码不能少于6位", toast());
        type(R.id.et_pwd, "secret5");
        type(R.id.et_pwd2, "secret6");
        app.clickId(R.id.cl_login_btn);
        assertEquals("密码不一致", toast());
        type(R.id.et_pwd2, "secret5");
        app.clickId(R.id.cl_login_btn);
        assertEquals("请勾选用户协议", toast());

        // Asking for a code for a number already registered is refused with the server's message.
        app.clickId(R.id.getCodeBtn);
        app.idle(800);
        assertEquals("该手机号已注册，请直接登录", toast());
    }

    @Test
    public void forgottenPasswordIsResetThenTheNewOneLogsIn() throws Exception {
        String m = "13900000006";
        AppDriver.newUser(m, "oldpass6");
        loginScreen();
        app.clickId(R.id.tv_pwd_login);
        app.waitFor(LoginPwdActivity.class, 3000);
        app.clickId(R.id.tv_forget_pwd);
        app.waitFor(ForgetPwdActivity.class, 3000);
        type(R.id.etPhone, m);
        app.clickId(R.id.getCodeBtn);
        app.idle(500);
        type(R.id.etCode, sms(m));
        type(R.id.et_pwd, "newpass6");
        type(R.id.et_pwd2, "newpass6");
        app.clickId(R.id.checkPwdLogin);
        app.clickId(R.id.cl_login_btn);
        // The reset returns to password login with a success toast, and the new password then
        // opens MainActivity.
        app.waitFor(LoginPwdActivity.class, 5000);
        assertEquals("修改密码成功", toast());
        type(R.id.etPhone, m);
        type(R.id.etCode, "newpass6");
        app.clickId(R.id.checkBoxPwdLogin);
        app.idle(1000);
        app.clickId(R.id.cl_login_btn);
        app.waitFor(MainActivity.class, 5000);
    }

    @Test
    public void smsCodeIsUsedOnceAndRunsOut() throws Exception {
        String m = "13900000007";
        // Talks only to the server, with no screens involved.
        AppDriver.post("sms_code/sendLoginSmsCode", "mobile", m);
        String code = sms(m);
        // Picks a wrong code that cannot equal the real one: "000000", unless the real code is
        // "000000", in which case "111111".
        String wrong = code.equals("000000") ? "111111" : "000000";
        // A wrong code is rejected, the right one works once (code 0), and reusing it is refused
        // as expired.
        assertEquals("验证码错误", AppDriver.post("user/smscodelogin", "mobile", m, "code", wrong).get("msg").getAsString());
        assertEquals(0, AppDriver.post("user/smscodelogin", "mobile", m, "code", code).get("code").getAsInt());
        assertEquals("验证码已失效，请重新获取", AppDriver.post("user/smscodelogin", "mobile", m, "code", code).get("msg").getAsString());
        AppDriver.post("sms_code/sendLoginSmsCode", "mobile", m);
        // expireSms makes the fresh code stale on the server, so even the right code is refused.
        AppDriver.server().expireSms(m);
        assertEquals("验证码已失效，请重新获取", AppDriver.post("user/smscodelogin", "mobile", m, "code", sms(m)).get("msg").getAsString());
    }

    @Test
    public void meTabRenamesTheUser() throws Exception {
        AppDriver.signedIn(AppDriver.newUser("13900000009", "secret9"));
        app.launch();
        meTab();
        app.click("用户0009");
        app.waitFor(SetUserNameActivity.class, 3000);
        type(R.id.et_name, "小九");
        // top_rightLy saves the name and returns to MainActivity. The server's nickname, read with
        // the token in preferences, must match.
        app.clickId(R.id.top_rightLy);
        app.waitFor(MainActivity.class, 5000);
        app.idle(500);
        assertTrue(app.texts() + "", app.texts().contains("小九"));
        assertEquals("小九", AppDriver.post("user/info", "token", ValueUtils.getPrefsString("token"))
                .getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void qqUserClearsTheCacheAndLogsOutToTheLastLoginMark() throws Exception {
        // The QQ platform user is set before the login screen opens, so the first QQ tap signs in.
        UMShareAPI.setPlatformUser(SHARE_MEDIA.QQ, "qq-13900000010", "QQ小十", "");
        loginScreen();
        // Ticks the agreement, which platform sign-in needs.
        app.clickId(R.id.checkBox);
        app.clickId(R.id.iv_qq_login);
        MainActivity main = meTab();
        assertTrue(app.texts() + "", app.texts().contains("(QQ登陆)"));
        // Writes 4096 bytes of junk into the cache so that clearing has something to remove.
        Files.write(main.getCacheDir().toPath().resolve("junk"), new byte[4096]);

        app.clickId(R.id.ll_me_seting);
        SettingActivity setting = app.waitFor(SettingActivity.class, 3000);
        assertTrue(app.texts() + "", app.texts().contains("QQ小十"));
        app.click("清除缓存");
        app.clickId(R.id.tv_sure);
        // Clearing deletes the file, and the shown cache size becomes "0B".
        assertFalse(main.getCacheDir().toPath().resolve("junk").toFile().exists());
        assertEquals("0B", ((TextView) setting.findViewById(R.id.tv_qc_size)).getText().toString());

        app.click("退出登录");
        app.clickId(R.id.tv_sure);
        // Logout returns to LoginMethodActivity with the QQ last-login mark visible. It also
        // leaves no row in the local UserEntity table and makes isLogin false.
        LoginMethodActivity login = app.waitFor(LoginMethodActivity.class, 3000);
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_qq_last_login).getVisibility());
        assertEquals(0, PhoneApplication.getInstance().getDaoSession().getUserEntityDao().count());
        assertFalse(StringUtils.isLogin());
    }

    @Test
    public void deletingTheAccountRemovesItAndSignsOut() throws Exception {
        String m = "13900000011";
        AppDriver.signedIn(AppDriver.newUser(m, "secret11"));
        app.launch();
        meTab();
        app.clickId(R.id.ll_me_seting);
        app.waitFor(SettingActivity.class, 3000);
        app.click("注销账号");
        UnAccountActivity un = app.waitFor(UnAccountActivity.class, 3000);
        app.click("确认注销");  // the notice is not ticked yet: nothing is deleted
        assertTrue(app.top() == un && app.dialog() == null);
        // The account still exists, because the server still accepts its password.
        assertEquals(0, AppDriver.post("user/login", "mobile", m, "password", "secret11").get("code").getAsInt());
        View slider = un.findViewById(R.id.checkView);
        // Drags the slider from x = 5 to its width plus 5 within 100 ms, past its right end, which
        // ticks the notice.
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth() + 5, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth() + 5, y, 0));
        // Confirming and accepting the dialog deletes the account, signs out, and makes the server
        // report the number as unregistered.
        app.click("确认注销");
        app.clickId(R.id.tv_sure);
        app.waitFor(LoginMethodActivity.class, 5000);
        assertEquals("注销成功", toast());
        assertEquals("该手机号未注册", AppDriver.post("user/login", "mobile", m, "password", "secret11").get("msg").getAsString());
    }
}
