/*
 * Shows the signed-in user's settings: nickname, user id, membership package and expiry from the
 * cached UserEntity, plus the app cache size. The button listeners are attached in initListener.
 * Logging out asks for confirmation and then calls VipHttp.logout. Account cancellation opens
 * UnAccountActivity. Cache clearing asks for confirmation, clears the cache through AppCacheUtil
 * and recomputes the displayed size. The user entity comes from PhoneApplication, so the screen
 * reflects whatever was last written there when initData runs, such as a nickname saved by
 * SetUserNameActivity.
 */
package com.example.administrator.picturetransliteration.ui.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.AppCacheUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_userid)
    TextView tv_userid;
    @BindView(R.id.tv_permanent)
    TextView tv_permanent;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.cl_unlogin_btn)
    ConstraintLayout cl_unlogin_btn;
    @BindView(R.id.cl_unaccount_btn)
    ConstraintLayout cl_unaccount_btn;
    @BindView(R.id.tv_qc)
    TextView tv_qc;
    @BindView(R.id.tv_qc_size)
    TextView tv_qc_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initial();
    }

    @Override
    public void initView() {
        setTitle("系统设置");


    }

    @Override
    public void initData() {
        // The entity is used without a null check, so initData requires that a user is already
        // cached.
        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();

        if (StringUtils.isNotEmpty(userEntity.getNickname())) {
            tv_name.setText(userEntity.getNickname());
        } else {
            tv_name.setText(userEntity.getNickname());
        }
        // Concatenating an empty string turns the id into its decimal text for setText.
        tv_userid.setText(userEntity.getUserId() + "");
        // Membership display depends on vipType. Type 1 shows the package name and the getVipTime
        // value. Type 3 shows the package name with the word for permanent. Any other value labels
        // the user as an ordinary user and hides the membership row; for example, vipType 2 falls
        // to the last branch.
        if (userEntity.getVipType() == 1) {
            tv_permanent.setText(userEntity.getPackageName());
            ll_vip.setVisibility(View.VISIBLE);
            tv_vip.setText(userEntity.getVipTime());
        } else if (userEntity.getVipType() == 3) {
            tv_permanent.setText(userEntity.getPackageName());
            ll_vip.setVisibility(View.VISIBLE);
            tv_vip.setText("永久");
        } else {
            tv_permanent.setText("普通用户");
            ll_vip.setVisibility(View.GONE);
        }

        try {
            // Any exception from the size computation is rethrown as a RuntimeException, so it
            // propagates out of initData instead of leaving the label blank.
            tv_qc_size.setText(AppCacheUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    @Override
    public void initListener() {
        cl_unlogin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms in the dialog; the cancel branch does
                // nothing.
                DialogUtils.createConfirm(activity, "确定退出账号?", new DialogOnClickListener() {
                    @Override
                    public void sure() {
                        VipHttp.get().logout(activity, new HttpCallBack() {
                            @Override
                            public void onSuccess(Object json) {
                            }

                            @Override
                            public void onFailure(String code) {
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
        cl_unaccount_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account deletion itself, with its own confirmation dialog, happens in
                // UnAccountActivity.
                Intent intent = new Intent(activity, UnAccountActivity.class);
                startActivity(intent);
            }
        });
        tv_qc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createConfirm(activity, "是否清理缓存", new DialogOnClickListener() {
                    @Override
                    public void sure() {
                        // Clearing runs before the size is read again, so the label shows the size
                        // left after deletion.
                        AppCacheUtil.clearAllCache(activity);
                        try {
                            tv_qc_size.setText(AppCacheUtil.getTotalCacheSize(activity));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });

            }
        });

    }


}
