/*
 * Shows one picture, named by the launching intent's "path" extra, and offers two actions on it.
 * Submit hands an image file path to ShareActivity with type 2. When the path starts with "http",
 * Glide first downloads the image and saves it to a local file, and that file's path is sent
 * instead. Identify sends the path through FunctionHttp, counts one use of ability 2, and opens
 * ResultActivity with the returned text and the original path. initData and both listeners read
 * the path that init() stores.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.http.MainHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;

import java.io.File;
import java.util.Map;

public class TestPaperActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_identify)
    TextView tv_identify;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    int type = 0;
    /**
     * This holds either a URL starting with "http" or a local path; the submit handler tells them
     * apart by that prefix.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_paper);
        // Comes after setContentView because the setup hooks touch views from that layout.
        initial();
    }

    @Override
    public void init() {
        // Without extras, type falls back to 0 and path is null.
        type = getIntent().getIntExtra("type", 0);
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        setTitle("拍试卷");
    }

    @Override
    public void initData() {
        GlideApp.loadImage(path, iv_pic);
    }

    @Override
    public void initListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is a plain prefix check, so "https" URLs match too; anything else is
                // treated as a file path.
                if (path.startsWith("http")) {//网络图片
                    // Glide loads the bitmap off the main thread and delivers onResourceReady on
                    // the main thread, so starting an activity there is allowed.
                    Glide.with(activity).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The file name is the current time in milliseconds plus ".jpg"; a
                            // time of 1234 ms gives "1234.jpg".
                            File f = FileUtils.saveBitmap(resource, System.currentTimeMillis() + ".jpg");

                            Intent intent = new Intent(activity, ShareActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("result", f.getAbsolutePath());
                            startActivity(intent);
                        }
                    });

                } else {
                    // A local path is passed through unchanged as the "result" extra.
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("result", path);
                    startActivity(intent);
                }
            }
        });

        tv_identify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addHttp(FunctionHttp.get().currencyDistinguishUrl(path, activity, new HttpCallBack<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        // The "result" entry is cast straight to String; other map entries are
                        // ignored.
                        String result = (String) map.get("result");
                        // Counts one use of ability 2, the same number this screen sends as "type".
                        MainHttp.get().addAbilityCount(2);

                        // ResultActivity receives both the returned text as "result" and the
                        // source path as "imgs".
                        Intent intent = new Intent(activity, ResultActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("result", result);
                        intent.putExtra("imgs", path);
                        startActivity(intent);
                    }

                    // On failure nothing happens, and the user stays on this screen.
                    @Override
                    public void onFailure(String msg) {

                    }
                }));

            }
        });
    }

}
