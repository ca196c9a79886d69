package com.example.administrator.picturetransliteration.ui.me.vip;

import android.os.Bundle;
import android.view.View;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.http.MeHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

/**
 * Shown after a free VIP reward was claimed; the user info is reloaded so the new VIP state
 * reaches the other screens.
 */
public class ReceiveSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_success);
        initial();
    }

    @Override
    public void initView() {
        setTitle("领取成功");
    }

    @Override
    public void initData() {
        // The screen does not wait for the reload; the done button can finish it at any time.
        MeHttp.get().getUserInfo();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_receive_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
