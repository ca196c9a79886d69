/*
 * Displays a titled agreement text passed in as intent extras. startAgreementActivity packs the
 * title and content, init reads them back, and initView and initData put them on screen. A missing
 * title or content is shown as empty.
 */
package com.example.administrator.picturetransliteration.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

/**
 * Shows an agreement fetched by CommonHttp.protocolGet: the title in the header and the content,
 * rendered as HTML when it carries tags.
 */
public class AgreementActivity extends BaseActivity {

    TextView tv_agreement_content;
    String title;
    String content;

    /**
     * The extra keys written here must match the ones init reads back.
     */
    public static void startAgreementActivity(Activity activity, String title, String content) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        initial();
    }

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initView() {
        tv_agreement_content = findViewById(R.id.tv_agreement_content);
        setTitle(title == null ? "" : title);
    }

    @Override
    public void initData() {
        if (content == null) {
            content = "";
        }
        // Text containing a tag opener goes through HtmlCompat in legacy mode. Anything else is
        // set as-is, so plain text keeps line breaks that HTML rendering would fold into spaces.
        if (content.contains("<")) {
            tv_agreement_content.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            tv_agreement_content.setText(content);
        }
    }
}
