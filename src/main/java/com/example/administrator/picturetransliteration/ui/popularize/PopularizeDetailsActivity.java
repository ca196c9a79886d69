/*
 * Shows one promoted app passed in through the intent and loads its images and text. Its button
 * either downloads and installs the APK or opens the app's link in WebActivity. init reads the
 * item that initData and the click handler later use, so the extra has to be present before either
 * runs. The header bar starts transparent with a white icon and title, and becomes opaque with a
 * dark icon and title as the content scrolls.
 */
package com.example.administrator.picturetransliteration.ui.popularize;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.MD5;
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.common.urlconnection.http.DownloadHttp;
import com.example.administrator.picturetransliteration.common.listener.FileDownloadListener;
import com.example.administrator.picturetransliteration.db.bean.PopularizeList;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.web.WebActivity;

import java.io.File;

import timber.log.Timber;

public class PopularizeDetailsActivity extends BaseActivity {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_detail_img)
    ImageView iv_detail_img;

    PopularizeList popularize;
    // 标题栏是否处于深色图标状态
    public boolean isAlpha = false;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularize_details);
        initial();
    }

    // 设置状态栏
    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatus(activity, false, statusBarView);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // The item arrives as a Serializable under "popularize". A missing extra leaves it null,
        // and then reading popularize.name fails.
        popularize = (PopularizeList) intent.getSerializableExtra("popularize");
        setTitle(popularize.name);
    }

    @Override
    public void initView() {
        top_leftButton.setImageResource(R.drawable.icon_back_white_btn);
        top_content.setTextColor(activity.getResources().getColor(R.color.text_white_color));// 文字颜色
        // mutate() gives this view its own drawable state, so changing the alpha does not alter
        // other views that share the same background. Alpha 0 makes the bar fully transparent over
        // the header image.
        ll_head_top.getBackground().mutate().setAlpha(0);// 透明度0
    }

    @Override
    public void initData() {
        GlideApp.loadImage(popularize.appMainDrawing, iv_head_pic);
        GlideApp.loadImage(popularize.icon, iv_icon);
        tv_title.setText(popularize.name);
        tv_content.setText(popularize.introduction);
        GlideApp.loadImage(popularize.detailDrawing, iv_detail_img);
    }

    @Override
    public void initListener() {
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLocal 0 means download and install the APK. Any other value opens linkUrl in
                // WebActivity.
                if (popularize.isLocal == 0) {
                    // The file name is the MD5 of the APK URL plus the URL's file type. The same
                    // URL therefore always maps to the same path, and a repeat download writes to
                    // the same file.
                    final String filePath = ContentValue.DOWNLOAD_PATH + MD5.GetMD5Code(popularize.apkUrl) + "." +  StringUtils.getFileType(popularize.apkUrl);
                    final AlertDialog dialog = UIUtils.createProgressDialogById(activity, R.string.requesting);
                    DownloadHttp.downloadFile(popularize.apkUrl, filePath, new FileDownloadListener() {
                        @Override
                        public void onSuccess(String result) {
                            // Installation goes ahead only while the progress dialog is still
                            // showing. If the dialog was already closed, the downloaded file is
                            // left unused.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();

                                try {
                                    File file = new File(filePath);
                                    if (file.exists()) {
                                        // A missing or empty file is not handed to the installer.
                                        if (file.length() > 0) {
                                            StringUtils.installApk(file.getPath(), activity);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Progress values are not shown.
                        @Override
                        public void onLoading(long total, long current) {
                        }

                        @Override
                        public void onFailure(String error_msg) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", popularize.linkUrl);
                    startActivity(intent);
                }
            }
        });

        // 滚动时调整标题栏的透明度和颜色
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Timber.e("scrollY:" + scrollY);
                // The alpha follows the scroll offset, capped at 255: scrollY 100 gives alpha 100,
                // and 400 gives 255, which is fully opaque.
                if (scrollY > 255) {
                    ll_head_top.getBackground().mutate().setAlpha(255);
                } else {
                    ll_head_top.getBackground().mutate().setAlpha(scrollY);
                }

                if (scrollY > 188) {// 滚动超过188时，切换为深色按钮和标题
                    // isAlpha makes the switch happen only when 188 is crossed. Scrolling from 180
                    // to 200 switches once, and scrolling on to 300 changes nothing further.
                    if (!isAlpha) {
                        isAlpha = true;
                        top_leftButton.setImageResource(R.drawable.icon_back_black_btn);
                        top_content.setTextColor(activity.getResources().getColor(R.color.text_black_color));
                    }
                } else {// 否则切换为白色按钮和标题
                    if (isAlpha) {
                        isAlpha = false;
                        top_leftButton.setImageResource(R.drawable.icon_back_white_btn);
                        top_content.setTextColor(activity.getResources().getColor(R.color.text_white_color));
                    }
                }
            }
        });
    }
}
