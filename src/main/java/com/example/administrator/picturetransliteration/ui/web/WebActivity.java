/*
 * Hosts a single web page in a WebView. init reads the url extra, initView configures the view and
 * hooks the progress and title callbacks, and initData starts loading. The title-bar back button
 * walks back through the WebView's history before it closes the screen, and the WebView is
 * destroyed together with the activity.
 */
package com.example.administrator.picturetransliteration.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

/**
 * Loads the "url" extra in a WebView; the page title becomes the screen title and back steps
 * through the page history first.
 */
public class WebActivity extends BaseActivity {

    WebView wv_web;
    ProgressBar pb_web;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initial();
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        wv_web = findViewById(R.id.wv_web);
        pb_web = findViewById(R.id.pb_web);
        WebSettings settings = wv_web.getSettings();
        // JavaScript and DOM storage are turned on so that scripted pages and pages using
        // localStorage can run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, this lays the page out at its own viewport width and zooms
        // it out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_web.setProgress(newProgress);
                // The bar stays visible while the page loads and is hidden once progress reaches
                // 100.
                pb_web.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Keeps the previous screen title when the page reports an empty one.
                if (StringUtils.isNotEmpty(title)) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        // A null or empty url is not loaded; the user is told the link is empty and the page stays
        // blank.
        if (StringUtils.isNotEmpty(url)) {
            wv_web.loadUrl(url);
        } else {
            UIUtils.toastByText("链接地址为空");
        }
    }

    @Override
    public void leftClick() {
        if (wv_web != null && wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (wv_web != null) {
            // Releases the WebView's resources; the null check covers an activity torn down before
            // initView ran.
            wv_web.destroy();
        }
        super.onDestroy();
    }
}
