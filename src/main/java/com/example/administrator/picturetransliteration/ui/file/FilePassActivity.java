/*
 * Asks for the password of a PDF whose path arrives in the intent extra filePath. Editing the
 * field hides the failure text, and submitting with an empty field only shows a toast. Otherwise,
 * isPdfEncrypted opens the file with the typed password. On true, the path and password are
 * returned with RESULT_OK before leftClick runs; on false, the failure text is shown.
 */
package com.example.administrator.picturetransliteration.ui.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.itextpdf.text.pdf.PdfReader;

/**
 * 输入PDF密码
 */
public class FilePassActivity extends BaseActivity {
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.tv_pass_fail)
    TextView tv_pass_fail;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_pass);
        initial();
    }

    @Override
    public void init() {
        // Set from the extra filePath, and the same value is returned in the result intent.
        filePath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void initView() {
        setTitle("输入密码");
        super.initView();
    }

    @Override
    public void initData() {
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //编辑框内容改变前触发
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框内容改变时触发
            }

            @Override
            public void afterTextChanged(Editable s) {
                //编辑框内容改变后触发
                tv_pass_fail.setVisibility(View.GONE);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_pass.length() == 0) {
                    UIUtils.toastByText("请输入密码");
                    return;
                }
                if (isPdfEncrypted(filePath, et_pass.getText().toString())) {
                    Intent itent = new Intent();
                    itent.putExtra("filePath", filePath);
                    itent.putExtra("pass", et_pass.getText().toString());
                    // The password goes back along with the file path.
                    setResult(RESULT_OK, itent);
                    leftClick();
                } else {
                    tv_pass_fail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns true only when iText opens the file with the given password and reports it as
     * encrypted. Any exception while opening is printed and leaves the result false, so a file
     * that cannot be opened shows the same failure text as a wrong password.
     */
    public static boolean isPdfEncrypted(String pdfFile, String pass) {
        boolean isEncrypted = false;
        try {
            PdfReader reader = new PdfReader(pdfFile, pass.getBytes());
            isEncrypted = reader.isEncrypted();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEncrypted;
    }

    @Override
    public void leftClick() {
        // The keyboard is hidden before the base leftClick runs, both for the back action and
        // after a successful submit.
        StringUtils.hideSystemKeyBoard(activity, et_pass);
        super.leftClick();
    }
}
