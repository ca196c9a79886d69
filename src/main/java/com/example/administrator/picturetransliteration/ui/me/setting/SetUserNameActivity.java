/*
 * Lets the user edit one profile value, read from the "key" and "value" intent extras, and submit
 * it through VipHttp.updateUser. The EditText starts with the passed value, and the top-right text
 * view is styled as a blue Submit button. On submit, a non-empty entry is sent to the server. On
 * success the cached UserEntity's nickname is changed, saved through the DAO session, and the
 * activity finishes with RESULT_OK. An empty entry only shows a toast and sends nothing.
 */
package com.example.administrator.picturetransliteration.ui.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

public class SetUserNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;


    /**
     * Field name passed as the first argument to updateUser; it is null if the starting intent has
     * no "key" extra.
     */
    String key;
    String value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initial() because the binding class finds views through the
        // window's decor view, which holds nothing until content is set.
        setContentView(R.layout.activity_set_user_name);
        initial();
    }

    @Override
    public void init() {
        key = getIntent().getStringExtra("key");
        value = getIntent().getStringExtra("value");


    }

    @Override
    public void initView() {
        setTitle("修改昵称");

        top_rightLy.setVisibility(View.VISIBLE);
        top_rightText.setVisibility(View.VISIBLE);
    }
    @Override
    public void initData() {
        et_name.setText(value);

        top_rightText.setText("提交");
        top_rightText.setTextColor(activity.getResources().getColor(R.color.text_white_color));
        top_rightText.setBackgroundResource(R.drawable.btn_blue_r15_click);
        // Height and padding are given in dp through DensityUtil.dip2px, so the button is 30 dp
        // tall with 14 dp on each side.
        top_rightText.setHeight(DensityUtil.dip2px(activity,30));
        top_rightText.setPadding(DensityUtil.dip2px(activity,14),0,DensityUtil.dip2px(activity,14),0);


    }
    @Override
    public void initListener() {

    }
    @Override
    protected void rightClick(){
        String name = et_name.getText().toString();
        // Only a non-empty name reaches the server; the else branch toasts that the nickname
        // cannot be empty.
        if (StringUtils.isNotEmpty(name)){
            VipHttp.get().updateUser(key,name, activity, new HttpCallBack() {
                @Override
                public void onSuccess(Object json) {
                    UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
                    // Writes the new name into the cached user entity in the local database.
                    userEntity.setNickname(name);
                    // The DAO update persists the change, so later reads of the user entity show
                    // the new name; RESULT_OK then lets the caller know the edit succeeded before
                    // finish closes this screen.
                    PhoneApplication.getInstance().getDaoSession().update(userEntity);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    // The failure message from the server is shown to the user as toast text.
                    UIUtils.toastByText(msg);
                }
            });
        }else {
            UIUtils.toastByText("昵称不能为空");
        }

    }
    @Override
    public void leftClick() {
        super.leftClick();
        // Closes the soft keyboard that the EditText may have opened, after the base class's own
        // back handling.
        StringUtils.hideSystemKeyBoard(activity);
    }
}
