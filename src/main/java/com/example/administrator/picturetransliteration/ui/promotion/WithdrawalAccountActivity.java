/*
 * Lets the user bind an Alipay or WeChat account and choose which one receives withdrawals.
 * initData reads the logged-in UserEntity from PhoneApplication to show each account's bound state
 * and the currently chosen type. Tapping an unbound row starts that platform's authorization, then
 * saves the returned account id on the shared UserEntity and in the DAO session. Tapping a bound
 * row only changes the in-memory accountType and the check marks. Submit writes accountType to the
 * user record and returns RESULT_OK, so the choice is saved only when the user presses submit.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.UmengUtil;
import com.example.administrator.picturetransliteration.common.frame.alipay.AliPay;
import com.example.administrator.picturetransliteration.common.frame.alipay.InterFace.PayCallbackInterFace;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.http.PromotionHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import timber.log.Timber;

public class WithdrawalAccountActivity extends BaseActivity {

    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.iv_zfb)
    ImageView iv_zfb;
    @BindView(R.id.tv_zfb_state)
    TextView tv_zfb_state;
    @BindView(R.id.tv_zfb_account)
    TextView tv_zfb_account;
    @BindView(R.id.tv_zfb_bind)
    TextView tv_zfb_bind;
    @BindView(R.id.tv_wx_account)
    TextView tv_wx_account;
    @BindView(R.id.tv_wx_bind)
    TextView tv_wx_bind;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_wx_state)
    TextView tv_wx_state;

    /**
     * Created in init and used only for the WeChat login flow.
     */
    UmengUtil mUmengUtil;
    // 1 = WeChat, 2 = Alipay
    int accountType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_account);
        initial();
    }

    @Override
    public void init() {
        mUmengUtil = new UmengUtil();
    }

    @Override
    public void initView() {
        setTitle("提现设置");
    }

    @Override
    public void initData() {
        // The user entity comes from the application-wide instance and is used without a null
        // check, so a logged-in user is a precondition.
        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();

        if (StringUtils.isNotEmpty(userEntity.getWxAccount())) {
            // Both this block and the Alipay one copy the stored type, so accountType ends up as
            // the stored value whenever either account is bound and stays 0 when neither is.
            accountType = userEntity.getAccountType();
            tv_wx_bind.setVisibility(View.GONE);
            tv_wx_account.setVisibility(View.VISIBLE);
            tv_wx_state.setText("(已绑定)");
            // Only the row whose code matches gets the check mark. For example, with both accounts
            // bound and a stored type of 2, accountType becomes 2 and only the Alipay icon is
            // checked.
            if (accountType == 1) {
                iv_wx.setImageResource(R.drawable.authsdk_checkbox_checked_bg);
            }
        } else {
            tv_wx_bind.setVisibility(View.VISIBLE);
            tv_wx_account.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(userEntity.getZfbAccount())) {
            accountType = userEntity.getAccountType();
            tv_zfb_bind.setVisibility(View.GONE);
            tv_zfb_account.setVisibility(View.VISIBLE);
            tv_zfb_state.setText("(已绑定)");
            if (accountType == 2) {
                iv_zfb.setImageResource(R.drawable.authsdk_checkbox_checked_bg);
            }
        } else {
            tv_zfb_bind.setVisibility(View.VISIBLE);
            tv_zfb_account.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        ll_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An already bound Alipay account is simply selected: the type is set to 2 and the
                // check mark moves. Otherwise the Alipay authorization flow opens instead.
                if (StringUtils.isNotEmpty(PhoneApplication.getInstance().getUserEntity().getZfbAccount())) {
                    accountType = 2;
                    iv_zfb.setImageResource(R.drawable.authsdk_checkbox_checked_bg);
                    iv_wx.setImageResource(R.drawable.authsdk_checkbox_uncheck_bg);
                } else {
                    new AliPay(activity).openAuthScheme(new PayCallbackInterFace() {
                        @Override
                        public void fail() {

                        }

                        @Override
                        public void success(String auth_code) {

                            // The auth code from Alipay is exchanged on the server for user info,
                            // and the value under "aiLiPayUserId" becomes the stored Alipay
                            // account.
                            PromotionHttp.get().selectAiliPayUserInfo(auth_code, activity, new HttpCallBack<Map<String, String>>() {
                                @Override
                                public void onSuccess(Map<String, String> map) {
                                    UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                                    userEntity.setZfbAccount(map.get("aiLiPayUserId"));
                                    PhoneApplication.getInstance().setUserEntity(userEntity);
                                    // The change is written both to the in-memory application
                                    // entity and to the database, so later reads of either source
                                    // see the binding.
                                    PhoneApplication.getInstance().getDaoSession().update(userEntity);
                                    // Binding does not change accountType, so the user must tap
                                    // the row again to select Alipay.
                                    tv_zfb_bind.setVisibility(View.GONE);
                                    tv_zfb_account.setVisibility(View.VISIBLE);
                                    tv_zfb_state.setText("(已绑定)");

                                }

                                @Override
                                public void onFailure(String msg) {

                                }
                            });

                        }
                    });

                }
            }
        });

        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(PhoneApplication.getInstance().getUserEntity().getWxAccount())) {
                    accountType = 1;
                    iv_wx.setImageResource(R.drawable.authsdk_checkbox_checked_bg);
                    iv_zfb.setImageResource(R.drawable.authsdk_checkbox_uncheck_bg);
                } else {
                    // Any stored WeChat authorization is removed before the login starts.
                    mUmengUtil.umengDeleteOauth(activity, SHARE_MEDIA.WEIXIN);
                    mUmengUtil.shareLoginUmeng(activity, SHARE_MEDIA.WEIXIN, new UmengUtil.LonginUmeng() {

                        @Override
                        public void isData(final String uid, String icon, String nickname) {
                            Timber.e("uid:" + uid);

                            UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                            // The uid returned by the WeChat login is stored as the WeChat account
                            // and persisted the same way as the Alipay id; as with Alipay, the
                            // account is not selected.
                            userEntity.setWxAccount(uid);
                            PhoneApplication.getInstance().setUserEntity(userEntity);
                            PhoneApplication.getInstance().getDaoSession().update(userEntity);
                            tv_wx_bind.setVisibility(View.GONE);
                            tv_wx_account.setVisibility(View.VISIBLE);
                            tv_wx_state.setText("(已绑定)");

                        }
                    });
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A value of 0 means nothing was chosen in this screen or loaded from a bound
                // account, so the user is asked to pick a method and the screen stays open.
                if (accountType > 0) {
                    UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                    userEntity.setAccountType(accountType);
                    PhoneApplication.getInstance().setUserEntity(userEntity);
                    PhoneApplication.getInstance().getDaoSession().update(userEntity);
                    Intent data = new Intent();
                    // The result Intent carries no extras; the caller only learns that a choice
                    // was saved and must read it back from the user entity.
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    UIUtils.toastByText("请选择提现方式");
                }


            }
        });
    }

}
