/*
 * Runs the account cancellation screen, where the submit button opens a confirmation dialog whose
 * confirm branch calls VipHttp.delUser. On a successful response the local session is wiped: all
 * UserEntity rows are deleted, and the stored token and uid preferences are overwritten.
 * PhoneApplication.destroyActivity is then called, and LoginMethodActivity is started before this
 * activity finishes. The only code here that enables the submit button is MyCheckView's finish
 * listener.
 */
package com.example.administrator.picturetransliteration.ui.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.frame.view.MyCheckView;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity;

public class UnAccountActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.checkView)
    MyCheckView checkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_account);
        initial();
    }

    @Override
    public void initView() {
        setTitle("账号注销");
    }

    @Override
    public void initData() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog text warns that cancellation cannot be undone, and nothing is sent if
                // the user cancels.
                DialogUtils.createConfirm(activity, "确定要注销账号吗？注销账号将不可恢复",
                        new DialogOnClickListener() {
                            @Override
                            public void sure() {
                                VipHttp.get().delUser(activity, new HttpCallBack() {
                                    @Override
                                    public void onSuccess(Object json) {
                                        UIUtils.toastByText("注销成功");
                                        // Local data is wiped only inside onSuccess, so a failed
                                        // request leaves the database and preferences as they
                                        // were.
                                        PhoneApplication.getInstance().getDaoSession().getUserEntityDao().deleteAll();
                                        // Both the preference store and the database lose the
                                        // account: the token and uid keys are overwritten here,
                                        // right after the user rows are deleted.
                                        ValueUtils.setPrefsString("token", "");
                                        ValueUtils.setPrefsLong("uid", 0L);
                                        PhoneApplication.getInstance().destroyActivity();
                                        // The login screen is started before finish, so a screen
                                        // is still on display once this one closes.
                                        Intent intent = new Intent(activity, LoginMethodActivity.class);
                                        startActivity(intent);
                                        finish();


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

        // the submit button is enabled once the check view reports completion
        checkView.setFinishListener(new MyCheckView.FinishListener() {
            @Override
            public void finish() {
                tv_submit.setEnabled(true);
            }
        });


    }
}
