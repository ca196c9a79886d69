/*
 * Lets the user enter an email address and sends the file at the "fileurl" path to an ACTION_SEND
 * chooser. The message has that address as recipient, the file's name as subject and the file as
 * its attachment stream.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.io.File;

public class ShareMailActivity extends BaseActivity {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_mail)
    EditText et_mail;
    String fileurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_mail);
        setTitle("邮箱导出");
        fileurl = getIntent().getStringExtra("fileurl");
        // tv_submit is looked up here, while et_mail gets its view from
        // ShareMailActivity_ViewBinding rather than from this method.
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only rejects empty input and does not check that the text is an address.
                if (et_mail.length() == 0) {
                    UIUtils.toastByText("请输入邮箱");
                    return;
                }
                // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
                String[] to = {et_mail.getText().toString()};
                File file = new File(fileurl);
                Intent emailIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                // A generic binary type lets any file kind be attached.
                emailIntent.setType("application/octet-stream");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, file.getName());
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
                // The path becomes a URI through FileUtils.fromFile before it is put in the stream
                // extra.
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileUtils.fromFile(activity, file));
                ShareMailActivity.this.startActivity(Intent.createChooser(emailIntent, "分享"));
            }
        });
    }
}
