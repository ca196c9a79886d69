/*
 * Stacks one ImageView per entry of the comma-separated "path" extra, loaded with Glide, and makes
 * each page a tap target that exports that single picture. exportPicture passes a local path
 * straight to openShare. A remote page is first fetched as a bitmap and written to a file.
 * openShare then starts ShareActivity with type 2 and the file path as "result".
 */
package com.example.administrator.picturetransliteration.ui.pdf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;

import java.io.File;

/**
 * A PDF converted to pictures ("path", comma-separated, one per page); tapping a page exports it
 * as a picture through ShareActivity.
 */
public class PicturePreviewActivity extends BaseActivity {

    LinearLayout ll_preview_pictures;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        initial();
    }

    @Override
    public void init() {
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        setTitle("转换结果");
        ll_preview_pictures = findViewById(R.id.ll_preview_pictures);
    }

    @Override
    public void initData() {
        // A missing or empty extra leaves the list empty.
        if (!StringUtils.isNotEmpty(path)) return;
        // Each comma-separated entry becomes its own page in list order, so "a.jpg,b.jpg" makes
        // two pages.
        for (final String img : path.split(",")) {
            ImageView imageView = new ImageView(activity);
            // Full width with wrap_content height; adjusting the view bounds lets the height
            // follow the picture's aspect ratio, and pages are spaced 10dp apart.
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dip2px(activity, 10);
            imageView.setLayoutParams(params);
            Glide.with(activity).load(img).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // img is captured on each pass of the loop, so each page exports its own
                    // entry.
                    exportPicture(img);
                }
            });
            ll_preview_pictures.addView(imageView);
        }
    }

    /**
     * ShareActivity needs a local file, so a remote page is saved first.
     */
    public void exportPicture(String img) {
        // Anything not starting with "http", which also covers https, is treated as a local file
        // path.
        if (!img.startsWith("http")) {
            openShare(img);
            return;
        }
        Glide.with(activity).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The file is named by the current time in milliseconds, so each export writes a
                // new file.
                File file = FileUtils.saveBitmap(resource, System.currentTimeMillis() + ".jpg");
                openShare(file.getAbsolutePath());
            }
        });
    }

    private void openShare(String file) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("result", file);
        startActivity(intent);
    }
}
