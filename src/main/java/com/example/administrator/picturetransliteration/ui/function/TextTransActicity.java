/*
 * Translates typed text between two languages chosen from spinners and can pass the translation on
 * to ShareActivity. onCreate runs the setup hooks, then initRequest() fetches the language list
 * and fills both adapters. It sets the first entry as the source default and the fourth as the
 * target default. fromLang and toLang are the shared state: the spinner listeners replace them on
 * selection, and the translate button reads their codes. Two text watchers keep character counts
 * beside the input and the translation. Translating needs non-empty input and two different codes;
 * exporting needs a non-empty translation.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.bean.LanguageBean;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.function.adapter.LanguageAdapter;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;

import java.util.List;
import java.util.Map;

public class TextTransActicity extends BaseActivity {

    @BindView(R.id.from_lang_spinner)
    Spinner from_lang_spinner;
    @BindView(R.id.to_lang_spinner)
    Spinner to_lang_spinner;
    @BindView(R.id.et_result)
    EditText et_result;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;
    @BindView(R.id.tv_result_translate)
    TextView tv_result_translate;
    @BindView(R.id.tv_text_translate_size)
    TextView tv_text_translate_size;
    @BindView(R.id.tv_translate)
    TextView tv_translate;
    @BindView(R.id.ll_export)
    LinearLayout ll_export;
    /**
     * These adapters are created empty in initData and filled only when the language list arrives,
     * which is also when the spinners receive them.
     */
    LanguageAdapter fromAdapter;
    LanguageAdapter toAdapter;
    /**
     * These are placeholders until the language list or a spinner selection replaces them.
     */
    private LanguageBean fromLang = new LanguageBean();
    private LanguageBean toLang = new LanguageBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_trans);
        initial();
        // Runs after initial(), so the adapters built in initData exist when the response fills
        // them.
        initRequest();
    }

    @Override
    public void init() {
        setTitle("文本翻译");

        // Prefills the input from the "content" extra; if that extra is absent, the field is
        // empty.
        et_result.setText(getIntent().getStringExtra("content"));
        // Shows the character count of the current text; "hello" gives 5, followed by the label
        // suffix.
        tv_text_size.setText(et_result.getText().length() + "字数");
    }

    @Override
    public void initView() {
        // Lets both text views scroll their own content when it is taller than the view.
        et_result.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_result_translate.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        fromAdapter = new LanguageAdapter(this);
        toAdapter = new LanguageAdapter(this);
    }

    @Override
    public void initListener() {
        from_lang_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The LanguageBean at the chosen index replaces the previous source choice.
                fromLang = fromAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        to_lang_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                toLang = toAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        et_result.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_text_size.setText(et_result.getText().length() + "字数");
            }
        });
        tv_result_translate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when the translate response sets the text, so the count follows
                // each new result.
                tv_text_translate_size.setText(tv_result_translate.getText().length() + "字数");
            }
        });

        tv_translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a toast and sends no request.
                String content = et_result.getText().toString();
                if (StringUtils.isNotEmpty(content)) {
                    // Equal codes are rejected before any request. With the defaults from
                    // initRequest, the first and fourth list entries are compared.
                    if (fromLang.languageCode.equals(toLang.languageCode)) {
                        UIUtils.toastByText("目标语言相同");
                        return;
                    }
                    // The translated text comes back under the "translated" key and replaces
                    // whatever the result view held.
                    FunctionHttp.get().textTranslation(fromLang.languageCode, toLang.languageCode, content, activity, new HttpCallBack<Map<String, String>>() {
                        @Override
                        public void onSuccess(Map<String, String> map) {
                            tv_result_translate.setText(map.get("translated"));
                        }

                        // On failure the previous translation stays shown.
                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                } else {
                    UIUtils.toastByText("请输入你要翻译的文字");
                }
            }
        });
        ll_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exports the translated text, not the input, with type 1, while the test paper
                // screen sends an image path with type 2.
                String content = tv_result_translate.getText().toString();
                if (StringUtils.isNotEmpty(content)) {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("result", content);
                    startActivity(intent);

                } else {
                    UIUtils.toastByText("翻译内容为空");
                }
            }
        });
    }

    @Override
    public void initRequest() {
        FunctionHttp.get().TranslationLanguageList(activity, new HttpCallBack<List<LanguageBean>>() {
            @Override
            public void onSuccess(List<LanguageBean> languages) {
                // The defaults come from the list itself, entry 0 for the source and entry 3 for
                // the target, so the list needs at least four languages.
                fromLang = languages.get(0);
                toLang = languages.get(3);

                fromAdapter.setLanguages(languages);
                toAdapter.setLanguages(languages);
                from_lang_spinner.setAdapter(fromAdapter);
                to_lang_spinner.setAdapter(toAdapter);

                // Moves the target spinner to index 3 so its display matches toLang; the source
                // spinner starts at index 0, which matches fromLang.
                to_lang_spinner.setSelection(3);
            }

            // If the list fails to load, the spinners stay empty and fromLang and toLang remain
            // placeholders.
            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
