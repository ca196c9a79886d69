/*
 * Runs the phone registration screen, where the user enters a phone number, an SMS code and a
 * password and ticks the agreement box before submitting. Tapping the code label sends the number
 * to LoginHttp.sendRegisterSmsCode. Only a successful reply starts a background countdown, which
 * keeps the label inactive for about sixty seconds through the shared CodeJudge flag. The submit
 * handler checks the fields in a fixed order, stops at the first empty or invalid one with a
 * toast, and passes mobile, code and password to LoginHttp.register.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.RegularUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.http.LoginHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class Register2Activity extends BaseActivity {

    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.gsText)
    TextView gsText;
    /**
     * Whether the agreement box is ticked; it starts false, so registration is refused until the
     * user taps the box once.
     */
    private boolean AJudge    = false;
    /**
     * True while a new SMS code may be requested. It is volatile because the countdown's posted
     * task sets it back to true, and every tap on the label reads it.
     */
    private volatile boolean CodeJudge = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);

        // A missing or empty stored text leaves the layout's own text in gsText.
        String text = ValueUtils.getPrefsString("startFigureText", "");
        if (StringUtils.isNotEmpty(text)) {
            gsText.setText(text);
        }
    }

    @OnClick({R.id.RegisterView})
    public void RegisterViewClick() {
        finish();
    }

    @OnClick(R.id.A)
    public void AClick() {
        // Flips the icon and the flag together. From false, a tap shows home_check1 and sets
        // AJudge to true; the next tap shows home_check0 and sets it back to false.
        if (AJudge) {
            AImg.setImageResource(R.drawable.home_check0);
        } else {
            AImg.setImageResource(R.drawable.home_check1);
        }
        AJudge = !AJudge;
    }

    @OnClick(R.id.B)
    public void BClick() {
        CommonHttp.get().protocolGet("1", activity);
    }

    @OnClick(R.id.C)
    public void CClick() {
        CommonHttp.get().protocolGet("2", activity);
    }

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        // While a countdown runs, CodeJudge is false and a tap does nothing, with no message.
        if (CodeJudge) {
            // Appending an empty string turns the Editable into a String, so this only tests for
            // an empty field; a field of spaces passes.
            if ("".equals(TelephoneEdit.getText() + "")) {
                UIUtils.toastByText("请输入手机号");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", TelephoneEdit.getText() + "");
            LoginHttp.get().sendRegisterSmsCode(map, activity, new HttpCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // The countdown starts only after the server accepts the request. On failure
                    // the label stays tappable and nothing is shown here.
                    StyleCodeText();
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    @OnClick({R.id.RegisterText})
    public void RegisterTextClick() {
        if ("".equals(TelephoneEdit.getText() + "")) {
            UIUtils.toastByText("请输入手机号");
            return;
        }
        if ("".equals(VerificationCodeEdit.getText() + "")) {
            UIUtils.toastByText("请输入验证码");
            return;
        }
        if ("".equals(PwdEdit.getText() + "")) {
            UIUtils.toastByText("请输入密码");
            return;
        }
        if (!AJudge) {
            UIUtils.toastByText("请同意用户协议");
            return;
        }
        // The password must pass RegularUtil.isENG_NUM and be 8 to 12 characters long inclusive.
        // With a passing pattern, 7 characters are rejected, 8 and 12 are accepted, and 13 are
        // rejected. This check runs after the agreement check, so an unticked box is reported
        // first.
        if (!RegularUtil.isENG_NUM(PwdEdit.getText() + "") || (PwdEdit.getText() + "").length() < 8 || (PwdEdit.getText() + "").length() > 12) {
            UIUtils.toastByText("密码格式错误");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", TelephoneEdit.getText() + "");
        map.put("code", VerificationCodeEdit.getText() + "");
        map.put("password", PwdEdit.getText() + "");
        LoginHttp.get().register(map, activity);
    }

    // 60-second countdown on the verification code button before it can be used again
    private void StyleCodeText() {
        CodeJudge = false;
        // new Handler() attaches to the Looper of the thread calling this method, and each label
        // update is posted to that thread instead of running on the worker.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts i from 60 down to 1 and sleeps one second before each update. The label
                // shows 60s after one second and 2s after fifty-nine seconds. On the sixtieth
                // update (i equal to 1) it restores the label text and colour and sets CodeJudge
                // back to true.
                for (int i = 60; i > 0; i--) {
                    try {
                        // If the sleep is interrupted, the stack trace is printed and the loop
                        // goes on to the next count without waiting.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // unbind nulls VerificationCodeText, so a null field ends the worker once
                        // the screen's views are released. The posted task checks again because
                        // unbinding can happen between posting and running.
                        if (VerificationCodeText == null) {
                            return;
                        }
                        // Copied into a final local so the anonymous Runnable captures this
                        // iteration's count.
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (VerificationCodeText == null) {
                                    return;
                                }
                                if (finalI == 1) {
                                    VerificationCodeText.setTextColor(Color.parseColor("#3BB372"));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge = true;
                                } else {
                                    VerificationCodeText.setTextColor(Color.parseColor("#FF666666"));
                                    VerificationCodeText.setText(finalI + "s");
                                }
                            }
                        });
                    } catch (Exception e) {

                    }

                }
            }
        }).start();
    }

}
