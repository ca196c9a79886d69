/*
 * Collects the scanned card pictures passed in the intent and shows each at full width in a
 * vertical list. On export it loads them as bitmaps one at a time, merges the first two
 * vertically, saves the result and opens the share screen with the saved file's path. init must
 * run before initData, since initData builds one ImageView per collected path. The export chain
 * keeps its progress in the bitmap list it passes along.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.MergeBitmapUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 证件扫描结果: the scanned sides one under the other; export merges them into one picture (front
 * above back) and hands it to ShareActivity as an image.
 */
public class CardResultActivity extends BaseActivity {

    LinearLayout ll_card_pictures;
    TextView tv_card_export;

    List<String> paths = new ArrayList<>();
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_result);
        initial();
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 6);
        ArrayList<LocalMedia> medias = getIntent().getParcelableArrayListExtra("imgPathlist");
        if (medias != null) {
            for (LocalMedia media : medias) {
                // ImageToTextActivity.getPath falls back to the media path when the real path is
                // empty.
                paths.add(ImageToTextActivity.getPath(media));
            }
        }
    }

    @Override
    public void initView() {
        setTitle("证件扫描");
        ll_card_pictures = findViewById(R.id.ll_card_pictures);
        tv_card_export = findViewById(R.id.tv_card_export);
    }

    @Override
    public void initData() {
        for (String path : paths) {
            ImageView imageView = new ImageView(activity);
            // With adjustViewBounds and a wrap_content height, each picture keeps its aspect ratio
            // at full width.
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 15 dp gap goes below each picture; dip2px turns it into pixels for this screen.
            params.bottomMargin = DensityUtil.dip2px(activity, 15);
            imageView.setLayoutParams(params);
            Glide.with(activity).load(path).into(imageView);
            ll_card_pictures.addView(imageView);
        }
    }

    @Override
    public void initListener() {
        tv_card_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, export would call bitmaps.get(0) on an empty list.
                if (paths.isEmpty()) {
                    UIUtils.toastByText("图片不存在");
                    return;
                }
                loadBitmaps(new ArrayList<Bitmap>());
            }
        });
    }

    /**
     * Loads the sides one after another, local or remote, then merges and exports them.
     */
    private void loadBitmaps(final List<Bitmap> bitmaps) {
        // The list size doubles as the index of the next path: with two paths, sizes 0 and 1 load
        // paths 0 and 1, and size 2 ends the chain in export.
        if (bitmaps.size() >= paths.size()) {
            export(bitmaps);
            return;
        }
        // Loading in sequence keeps the bitmaps in path order, so the front side stays first.
        Glide.with(activity).asBitmap().load(paths.get(bitmaps.size())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bitmaps.add(resource);
                loadBitmaps(bitmaps);
            }
        });
    }

    private void export(List<Bitmap> bitmaps) {
        Bitmap result = bitmaps.get(0);
        // A single side is exported as it is; with two or more, the first two are joined with 20
        // dp between them.
        if (bitmaps.size() > 1) {
            result = MergeBitmapUtils.splitVertical(activity, bitmaps.get(0), bitmaps.get(1), DensityUtil.dip2px(activity, 20));
        }
        // The file is named by the current time in milliseconds, so repeated exports write
        // separate files.
        File file = FileUtils.saveBitmap(result, System.currentTimeMillis() + ".jpg");
        if (file == null) {
            UIUtils.toastByText("图片保存失败");
            return;
        }
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("result", file.getAbsolutePath());
        startActivity(intent);
    }
}
