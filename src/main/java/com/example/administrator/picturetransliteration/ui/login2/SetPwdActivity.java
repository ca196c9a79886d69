/*
 * Lets the user enter a new password. Once it passes the same pattern and length check as
 * registration, the activity hands it back to its caller as the "pwd" extra with result code 2 and
 * closes.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.RegularUtil;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

public class SetPwdActivity extends BaseActivity {
    @BindView(R.id.XPWEdit)
    EditText XPWEdit;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * result comes back under request code 100.
     */
    public static void startSetPwdActivity(Context mContext) {
        Intent intent = new Intent(mContext, SetPwdActivity.class);
        ((Activity) mContext).startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        setTitle("设置密码");
    }

    @OnClick({R.id.OkText})
    public void OkTextClick() {
        if ("".equals(XPWEdit.getText() + "")) {
            UIUtils.toastByText("请输入密码");
            return;
        }
        // Accepts 8 to 12 characters inclusive that also pass RegularUtil.isENG_NUM.
        if (!RegularUtil.isENG_NUM(XPWEdit.getText() + "") || (XPWEdit.getText() + "").length() < 8 || (XPWEdit.getText() + "").length() > 12) {
            UIUtils.toastByText("密码格式错误");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("pwd", XPWEdit.getText() + "");
        // Result code 2 is neither RESULT_OK nor RESULT_CANCELED, so the caller must test for 2 to
        // read the password.
        setResult(2, intent);
        finish();
    }
}
