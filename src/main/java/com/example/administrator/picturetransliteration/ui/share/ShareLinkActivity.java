/*
 * Shows the link passed in the "fileurl" extra and copies it to the clipboard through
 * StringUtils.copyText when the submit view is tapped; the views are set up in initView.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

public class ShareLinkActivity extends BaseActivity {

    String fileurl;
    private TextView tv_link, tv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_link);
        initial();
    }

    @Override
    public void initView() {
        setTitle("复制链接");
        fileurl = getIntent().getStringExtra("fileurl");
        tv_link = findViewById(R.id.tv_link);
        tv_submit = findViewById(R.id.tv_submit);
        tv_link.setText(fileurl);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value copied is the extra as it was read, not the text currently shown in
                // tv_link.
                StringUtils.copyText(activity, fileurl);
            }
        });
    }

}
