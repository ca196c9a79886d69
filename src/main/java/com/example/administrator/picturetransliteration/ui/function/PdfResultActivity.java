/*
 * Shows a finished PDF conversion: init copies five Intent extras into fields, initView looks up
 * the views, and initData fills them, so initData and the listeners rely on init and initView
 * having run first. The file url feeds the header, the open button and the export button, each
 * through static helpers of OfficePreviewActivity. imgs becomes a column of page pictures and
 * result an optional text block.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.pdf.OfficePreviewActivity;

/**
 * A generated PDF ("url") with the record's name, its source pictures ("imgs") and any recognised
 * text ("result"); the PDF can be opened or exported.
 */
public class PdfResultActivity extends BaseActivity {

    TextView tv_file_title;
    TextView tv_file_format;
    TextView tv_file_open;
    TextView tv_file_export;
    TextView tv_pdf_result;
    LinearLayout ll_pdf_pages;

    String url;
    int type;
    String imgs;
    String name;
    String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_result);
        initial();
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        // The export button later passes this type on; when the extra is absent it falls back to
        // 5.
        type = getIntent().getIntExtra("type", 5);
        imgs = getIntent().getStringExtra("imgs");
        name = getIntent().getStringExtra("name");
        result = getIntent().getStringExtra("result");
    }

    @Override
    public void initView() {
        setTitle("转换结果");
        tv_file_title = findViewById(R.id.tv_file_title);
        tv_file_format = findViewById(R.id.tv_file_format);
        tv_file_open = findViewById(R.id.tv_file_open);
        tv_file_export = findViewById(R.id.tv_file_export);
        tv_pdf_result = findViewById(R.id.tv_pdf_result);
        ll_pdf_pages = findViewById(R.id.ll_pdf_pages);
    }

    @Override
    public void initData() {
        // The header is filled from the url first so that a non-empty name, set just below,
        // overwrites the title it produced; with no name the url-derived title stays.
        OfficePreviewActivity.bindFile(url, tv_file_title, tv_file_format);
        if (StringUtils.isNotEmpty(name)) {
            tv_file_title.setText(name);
        }
        if (StringUtils.isNotEmpty(result)) {
            // The text view is made visible only here, so a null or empty result leaves it with
            // whatever visibility the layout gives it.
            tv_pdf_result.setVisibility(View.VISIBLE);
            tv_pdf_result.setText(result);
        }
        if (StringUtils.isNotEmpty(imgs)) {
            // One ImageView per comma-separated entry, appended in order: "a.jpg,b.jpg" yields two
            // pictures, a above b.
            for (String img : imgs.split(",")) {
                ImageView imageView = new ImageView(activity);
                // Full width plus adjustViewBounds lets the WRAP_CONTENT height follow each
                // picture's aspect ratio.
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 10 dp is converted to pixels for the current screen density, leaving a gap below
                // each page.
                params.bottomMargin = DensityUtil.dip2px(activity, 10);
                imageView.setLayoutParams(params);
                Glide.with(activity).load(img).into(imageView);
                ll_pdf_pages.addView(imageView);
            }
        }
    }

    @Override
    public void initListener() {
        tv_file_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficePreviewActivity.openFile(activity, url);
            }
        });
        tv_file_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficePreviewActivity.exportFile(activity, type, url);
            }
        });
    }
}
