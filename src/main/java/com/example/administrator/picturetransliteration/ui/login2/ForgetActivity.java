/*
 * A single screen serves two flows, chosen by whether the launching intent carries a "Telephone"
 * extra. Without it, the screen resets a password and shows the password field. With it, it binds
 * a phone number to the third-party account described by the openid, nickname, headPic and
 * registerType extras. Sending a verification code may overwrite bindFlag from the server reply.
 * In bind mode, bindFlag decides whether to bind at once or to first collect a password in
 * SetPwdActivity, whose result comes back through onActivityResult. After a successful send, a
 * 60-second countdown blocks further sends through CodeJudge.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.RegularUtil;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.http.LoginHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.TelephoneEdit)
    TextView TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    TextView VerificationCodeEdit;
    @BindView(R.id.pwView)
    View pwView;
    @BindView(R.id.XPWEdit)
    TextView XPWEdit;

    /**
     * Defaults to binding directly. It changes only when a code-send reply carries non-null data,
     * which is stored in its string form.
     */
    private String bindFlag = "1";
    String title = "";
    /**
     * Shared between OkTextClick and onActivityResult. The mobile and code put here on the OK
     * click are still present when the password comes back from SetPwdActivity.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Only null versus non-null matters, so an empty "Telephone" extra still selects bind
        // mode. The title string then serves as the mode flag in the checks below.
        title=getIntent().getStringExtra("Telephone")==null?"忘记密码":"绑定手机号";
        if ("忘记密码".equals(title)){
            pwView.setVisibility(View.VISIBLE);
        }
        setTitle(title);
    }



    @OnClick({R.id.OkText})
    public void OkTextClick() {
        if ("".equals(""+TelephoneEdit.getText())){
            UIUtils.toastByText("请输入手机号");
            return;
        }
        if ("".equals(""+VerificationCodeEdit.getText())){
            UIUtils.toastByText("请输入验证码");
            return;
        }
        map.put("mobile",""+TelephoneEdit.getText());
        map.put("code",""+VerificationCodeEdit.getText());
        if ("忘记密码".equals(title)){
            if ("".equals(""+XPWEdit.getText())){
                UIUtils.toastByText("请输入密码");
                return;
            }
            // The password must pass RegularUtil.isENG_NUM and be 8 to 12 characters long,
            // inclusive. For example, 7 characters are rejected and 12 are accepted.
            if (!RegularUtil.isENG_NUM(""+XPWEdit.getText())||("" + XPWEdit.getText()).length()<8||("" + XPWEdit.getText()).length()>12){
                UIUtils.toastByText("密码格式错误");
                return;
            }

            // mobile and code are already in the map, so the reset request sends all three values.
            map.put("password",""+XPWEdit.getText());
            LoginHttp.get().resetPassword(map, activity, new HttpCallBack() {
                @Override
                public void onSuccess(Object data) {
                    finish();
                }

                @Override
                public void onFailure(String failure) {

                }
            });
        }else{
            // bindFlag is whatever the latest code-send reply set, or "1" if no reply has changed
            // it.
            if ("1".equals(bindFlag)){
                //        已有手机号
                map.put("openid",getIntent().getStringExtra("openid"));
                map.put("nickname",getIntent().getStringExtra("nickname"));
                map.put("headPic",getIntent().getStringExtra("headPic"));
                map.put("registerType",getIntent().getStringExtra("registerType"));
                LoginHttp.get().bindMobile(map,activity);
            }else{
                // The password is collected elsewhere. The bind happens in onActivityResult once
                // SetPwdActivity returns.
                SetPwdActivity.startSetPwdActivity(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values must match. data is read without a check, so this branch relies on
        // SetPwdActivity returning an intent with "pwd".
        if (resultCode == 2 && requestCode == 100) {
            map.put("password", data.getStringExtra("pwd"));
            map.put("openid", getIntent().getStringExtra("openid"));
            map.put("nickname", getIntent().getStringExtra("nickname"));
            map.put("headPic", getIntent().getStringExtra("headPic"));
            map.put("registerType", getIntent().getStringExtra("registerType"));
            LoginHttp.get().bindMobile(map, activity);
        }
    }

    @OnClick({R.id.VerificationCodeText})
    public void VerificationCodeTextClick() {
        // While the countdown runs, CodeJudge is false and taps are ignored without any message.
        if (CodeJudge){
        if ("".equals(""+TelephoneEdit.getText())){
            UIUtils.toastByText("请输入手机号");
            return;
        }
        // This local map hides the field, so the code request sends only mobile and leaves the
        // shared map unchanged. The boolean argument is true only in forgot-password mode.
        Map<String,Object> map=new HashMap<>();
        map.put("mobile",""+TelephoneEdit.getText());
        LoginHttp.get().sendResetSmsCode(map,"忘记密码".equals(title),activity, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null reply keeps the earlier bindFlag. For example, data 0 becomes "0", which
                // sends the bind flow to SetPwdActivity.
                if (data!=null)
                    bindFlag=""+data;
                StyleCodeText();
            }

            @Override
            public void onFailure(String failure) {

            }
        });
        }
    }
    /**
     * Gates VerificationCodeTextClick. It is cleared when a countdown starts and set again on the
     * last tick.
     */
    private volatile boolean CodeJudge=true;
    private void StyleCodeText() {
        CodeJudge=false;
        // Bound to the looper of the thread that calls StyleCodeText, so the text updates posted
        // by the worker thread run on that thread, not on the worker.
        Handler handler=new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each loop sleeps one second and then posts a tick: i=60 shows "60s" and i=2
                // shows "2s". At i=1, about 60 seconds in, the text resets and sending is allowed
                // again. An interrupt is printed and the count goes on.
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Stops the countdown once unbinding has cleared the view field.
                        if (VerificationCodeText == null) {
                            return;
                        }
                        int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the view can be unbound between posting
                                // and running.
                                if (VerificationCodeText == null)
                                    return;
                                if (finalI == 1) {
                                    VerificationCodeText.setTextColor(Color.parseColor("#3BB372"));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge=true;
                                } else {
                                    VerificationCodeText.setTextColor(Color.parseColor("#FF666666"));
                                    VerificationCodeText.setText(finalI + "s");
                                }
                            }
                        });
                    } catch (Exception ex) {
                    }

                }
            }
        }).start();
    }
}
