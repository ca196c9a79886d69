/*
 * Login form that does not log in itself. Once its checks pass, it returns the entered phone and
 * password to its caller under the "Telephone" and "Pwd" extras with RESULT_OK. The user must
 * first tick the agreement toggle. On creation, gsText shows the stored "startFigureText"
 * preference when it is not empty. Other taps open the forgot-password screen or request protocols
 * "1" and "2".
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

public class OtherActivity extends BaseActivity {

    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.TelephoneEdit)
    TextView TelephoneEdit;
    @BindView(R.id.PwEdit)
    TextView PwEdit;
    @BindView(R.id.gsText)
    TextView gsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        String string= ValueUtils.getPrefsString("startFigureText","");
        if (StringUtils.isNotEmpty(string))
            gsText.setText(string);
    }

    /**
     * Starts false, so the agreement view must be tapped once before signing in is accepted.
     */
    private boolean AJudge=false;
    @OnClick({R.id.ReturnView})
    public void ReturnViewClick(){
        finish();
    }
    @OnClick({R.id.ForgetPwEdit})
    public void ForgetPwEditClick(){
        startActivity(new Intent(activity,ForgetActivity.class));
    }
    @OnClick({R.id.SignInText})
    public void SignInTextClick(){
        // The checks run in order: agreement, then phone, then password. The first one that fails
        // shows a toast and stops.
        if (!AJudge){
            UIUtils.toastByText("请同意用户协议");
            return;
        }
        if ("".equals(""+TelephoneEdit.getText())){
            UIUtils.toastByText("请输入手机号");
            return;
        }
        if ("".equals(""+PwEdit.getText())){
            UIUtils.toastByText("请输入密码");
            return;
        }
        // The launching intent is reused to carry the entered values back to the caller.
        Intent intent=getIntent();
        intent.putExtra("Telephone",""+TelephoneEdit.getText());
        intent.putExtra("Pwd",""+PwEdit.getText());
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick({R.id.AView})
    public void AClick(){
        // The image is chosen from the state before the flip. For example, false shows home_check1
        // and then becomes true.
        if (AJudge)
            AImg.setImageResource(R.drawable.home_check0);
        else
            AImg.setImageResource(R.drawable.home_check1);
        AJudge=!AJudge;
    }
    @OnClick({R.id.BText})
    public void BClick(){
        CommonHttp.get().protocolGet("1",activity);
    }
    @OnClick({R.id.CText})
    public void CClick(){
        CommonHttp.get().protocolGet("2",activity);
    }
}
