/*
 * Runs the login screen, which offers WeChat and QQ sign-in through the Umeng SDK, a link to
 * registration and a link to another login screen. On creation it shows a privacy consent dialog
 * when the isPrivacy preference is 0 or unset. Refusing twice in the follow-up prompts closes the
 * screen. Third-party sign-in needs the agreement box ticked first, and the SDK's openid, nickname
 * and head picture go to LoginHttp. onActivityResult forwards every result to UMShareAPI, and for
 * request code QITADLU with RESULT_OK it logs in with the returned phone and password.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.UmengUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.ConfirmXyDialog;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.OnClickListener;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.http.LoginHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 登录页面
 */
public class SignInActivity extends BaseActivity {


    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.gsText)
    TextView gsText;
    /**
     * Agreement box state. It starts false, so both third-party logins refuse until the user ticks
     * the box.
     */
    private boolean AJudge    = false;
    private UmengUtil mUmengUtil;
    /**
     * Request codes for startActivityForResult and onActivityResult. Registration and the
     * other-login screen both use QITADLU, so they share one result branch.
     */
    public static final int QITADLU = 0, WEIXING = 1, QQDENGL = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        String text = ValueUtils.getPrefsString("startFigureText", "");
        if (StringUtils.isNotEmpty(text)) {
            gsText.setText(text);
        }


        // Created before any click can reach the WeChat and QQ handlers that use it.
        mUmengUtil = new UmengUtil();
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // getPrefsInt returns the default 0 when the key is missing, so a first launch shows the
        // dialog.
        if (ValueUtils.getPrefsInt("isPrivacy",0)==0){
            ConfirmXy();
        }

    }

    private void ConfirmXy() {
        ConfirmXyDialog dialog = new ConfirmXyDialog(activity, R.style.DialogStyle, new OnClickListener() {
            @Override
            public void click(int ClickLocation, Object obj) {
                // Location 1 opens a prompt saying the policy is required, and locations 2 and 3
                // fetch protocol types 1 and 2. Any other value does nothing here.
                if (ClickLocation == 1) {
                    DialogUtils mDialogUtils = new DialogUtils();
                    AlertDialog alertDialog = mDialogUtils.createConfirm(activity, "您需要同意本隐私权政策才能继续使用本APP", "若您不同意本隐私权政策，很遗憾 我们将无法为您提供服务。", "仍不同意", "查看协议", new DialogOnClickListener() {
                        @Override
                        public void sure() {
                            // sure reopens the consent dialog, so the cycle starts again.
                            ConfirmXy();
                        }

                        @Override
                        public void cancel() {
                            DialogUtils mDialogUtils = new DialogUtils();
                            // A second chance: sure returns to the consent dialog, and cancel
                            // finishes this activity.
                            AlertDialog aDialog = mDialogUtils.createConfirm(activity, "提示", "要不要再想想？", "退出应用", "再次查看", new DialogOnClickListener() {
                                @Override
                                public void sure() {
                                    ConfirmXy();
                                }

                                @Override
                                public void cancel() {
                                    // Only this branch closes the screen when consent is refused.
                                    finish();

                                }
                            });
                            // Both prompts can also be dismissed with the back key or a tap
                            // outside.
                            aDialog.setCanceledOnTouchOutside(true);
                            aDialog.setCancelable(true);
                        }
                    });
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setCancelable(true);

                } else if (ClickLocation == 2) {

                    CommonHttp.get().protocolGet("1", activity);

                } else if (ClickLocation == 3) {

                    CommonHttp.get().protocolGet("2", activity);

                }
            }
        });
        dialog.show();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.RegisterView})
    public void RegisterViewClick() {
        // Register2Activity's RegisterViewClick finishes without setting a result, so that path
        // returns RESULT_CANCELED and onActivityResult does not log in.
        startActivityForResult(new Intent(this, Register2Activity.class), QITADLU);
    }

    @OnClick({R.id.WxSignInView})
    public void WxSignInViewClick() {
        if (!AJudge) {
            UIUtils.toastByText("请同意用户协议");
            return;
        }
        // Clears any stored WeChat authorization before shareLoginUmeng starts a new sign-in.
        mUmengUtil.umengDeleteOauth(this, SHARE_MEDIA.WEIXIN);
        mUmengUtil.shareLoginUmeng(this, SHARE_MEDIA.WEIXIN, new UmengUtil.LonginUmeng() {
            @Override
            public void isData(String openid, String nickname, String headPic) {
                // With a null openid the callback returns without calling the server.
                if (openid == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("openid", openid);
                map.put("nickname", nickname);
                map.put("headPic", headPic);
                // The map carries openid, nickname and headPic, and wxlogin also receives the
                // activity.
                LoginHttp.get().wxlogin(map, activity);
            }
        });
    }

    @OnClick(R.id.QQSignInView)
    public void QQSignInViewClick() {
        if (!AJudge) {
            UIUtils.toastByText("请同意用户协议");
            return;
        }
        mUmengUtil.umengDeleteOauth(this, SHARE_MEDIA.QQ);
        mUmengUtil.shareLoginUmeng(this, SHARE_MEDIA.QQ, new UmengUtil.LonginUmeng() {
            @Override
            public void isData(String openid, String nickname, String headPic) {
                if (openid == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("openid", openid);
                map.put("nickname", nickname);
                map.put("headPic", headPic);
                LoginHttp.get().qqlogin(map, activity);
            }
        });
    }

    @OnClick({R.id.QtText})
    public void QtTextClick() {
        startActivityForResult(new Intent(this, OtherActivity.class), QITADLU);
    }

    @OnClick(R.id.A)
    public void AClick() {
        // From false, a tap shows home_check1 and sets AJudge to true; the next tap reverts both.
        if (AJudge) {
            AImg.setImageResource(R.drawable.home_check0);
        } else {
            AImg.setImageResource(R.drawable.home_check1);
        }
        AJudge = !AJudge;
    }

    @OnClick(R.id.B)
    public void BClick() {
        Agreement("1");
    }

    @OnClick(R.id.C)
    public void CClick() {
        Agreement("2");
    }

    /**
     * Fetches the protocol text of the given type. BClick passes 1 and CClick passes 2, the same
     * types the consent dialog's locations 2 and 3 request.
     */
    public void Agreement(String type) {

        CommonHttp.get().protocolGet(type, activity);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the resultCode check so the Umeng SDK sees every result, including
        // cancelled ones, for the WeChat and QQ flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Reads the Telephone and Pwd extras from the child screen's result Intent and
                // sends them to LoginHttp.login as mobile and password.
                case QITADLU://其他登录
                    Map<String, Object> map = new HashMap<>();
                    map.put("mobile", data.getStringExtra("Telephone"));
                    map.put("password", data.getStringExtra("Pwd"));
                    LoginHttp.get().login(map, activity);
                    break;
                case WEIXING://微信登录
                    Timber.e("WEIXING");
                    // Passes the stored token and the value 1 to updateUserDao. QQDENGL has no
                    // branch, so a result under code 2 is only forwarded to UMShareAPI.
                    LoginHttp.get().updateUserDao(activity, ValueUtils.getPrefsString("token"), 1);
                    break;
            }
        }
    }

}
