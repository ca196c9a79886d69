/*
 * Photo translation screen: onCreate builds the views and then at once starts recognition of the
 * comma-separated picture paths. On success the recognised text is stored in original, the target
 * language is chosen by whether that text holds Chinese ideographs, and translate sends original
 * to the text-translation request, writing the reply into tv_translated. targetLanguage is state
 * shared by the automatic choice, the switch button and showLanguage, and each change to it is
 * followed by a new translation. Copy and export read the translated text straight from its view.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;

import java.util.Map;

/**
 * Photo translation: shows the pictures of "path" (comma-separated), recognises their text and
 * translates it, into English when the text holds Chinese and into Chinese otherwise; the target
 * can be switched.
 */
public class PhotoTranslationActivity extends BaseActivity {

    LinearLayout ll_pictures;
    TextView tv_original;
    TextView tv_language;
    TextView tv_translated;
    TextView tv_switch;
    TextView tv_copy;
    TextView tv_export;

    String path;
    int type;
    /**
     * Starts empty so translate refuses to run until recognition has produced some text.
     */
    String original = "";
    /**
     * Only ever "zh" or "en"; the recognition result replaces this starting value.
     */
    String targetLanguage = "zh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_translation);
        initial();
        // Recognition starts right away, once for each creation of the activity.
        initRequest();
    }

    @Override
    public void init() {
        path = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type", 3);
    }

    @Override
    public void initView() {
        setTitle("拍照翻译");
        ll_pictures = findViewById(R.id.ll_pictures);
        tv_original = findViewById(R.id.tv_original);
        tv_language = findViewById(R.id.tv_language);
        tv_translated = findViewById(R.id.tv_translated);
        tv_switch = findViewById(R.id.tv_switch);
        tv_copy = findViewById(R.id.tv_copy);
        tv_export = findViewById(R.id.tv_export);
    }

    @Override
    public void initData() {
        if (StringUtils.isNotEmpty(path)) {
            for (String img : path.split(",")) {
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(activity).load(img).into(imageView);
                ll_pictures.addView(imageView);
            }
        }
        showLanguage();
    }

    @Override
    public void initListener() {
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two codes, e.g. "zh" becomes "en", then relabels the heading
                // and requests a fresh translation of the same original text.
                targetLanguage = "zh".equals(targetLanguage) ? "en" : "zh";
                showLanguage();
                translate();
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils.copyText(activity, tv_translated.getText().toString());
            }
        });
        tv_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String translated = tv_translated.getText().toString();
                // An empty result view means no translation has arrived yet, so nothing is handed
                // to the share screen.
                if (!StringUtils.isNotEmpty(translated)) {
                    UIUtils.toastByText("暂无译文");
                    return;
                }
                Intent intent = new Intent(activity, ShareActivity.class);
                // ShareActivity receives the translated text as "result" with type 1, the same
                // pairing the question screen uses for its shared text.
                intent.putExtra("type", 1);
                intent.putExtra("result", translated);
                startActivity(intent);
            }
        });
    }

    private void showLanguage() {
        tv_language.setText("zh".equals(targetLanguage) ? "译文（中文）" : "译文（英文）");
    }

    @Override
    public void initRequest() {
        // Without paths there is nothing to recognise, so neither recognition nor translation
        // runs.
        if (!StringUtils.isNotEmpty(path)) {
            UIUtils.toastByText("图片不存在");
            return;
        }
        addHttp(FunctionHttp.get().currencyDistinguishUrl(path, activity, new HttpCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> map) {
                Object result = map.get("result");
                // A missing "result" key becomes an empty string, which translate then rejects
                // with a toast instead of sending a request.
                original = result == null ? "" : result.toString();
                tv_original.setText(original);
                // Chinese text is translated into English and anything else into Chinese: "你好
                // world" contains 你, so the target becomes "en".
                targetLanguage = hasChinese(original) ? "en" : "zh";
                showLanguage();
                translate();
            }

            @Override
            public void onFailure(String msg) {
                UIUtils.toastByText(msg);
            }
        }));
    }

    /**
     * Returns true at the first character in U+4E00 to U+9FA5, the main CJK Unified Ideographs
     * range; Latin letters, digits and full-width punctuation such as "，" fall outside it, and an
     * empty string returns false. The text must not be null.
     */
    public static boolean hasChinese(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') return true;
        }
        return false;
    }

    public void translate() {
        if (!StringUtils.isNotEmpty(original)) {
            UIUtils.toastByText("未识别出文字");
            return;
        }
        // The source language is "auto", so only the target comes from targetLanguage; each reply
        // replaces whatever translation the view showed before.
        FunctionHttp.get().textTranslation("auto", targetLanguage, original, activity, new HttpCallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                tv_translated.setText(map.get("translated"));
            }

            @Override
            public void onFailure(String msg) {
                UIUtils.toastByText(msg);
            }
        });
    }
}
