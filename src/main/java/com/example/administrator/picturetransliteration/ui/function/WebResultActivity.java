/*
 * Shows a remote page in a WebView: init reads the url and type, initView configures the WebView,
 * and initData loads the url or warns when it is empty. The title-bar back arrow walks back
 * through the page history before leaving, the submit button closes the screen and posts an event
 * carrying type, and onDestroy releases the WebView.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the online editor of a converted table ("url", from /fileEdit/edit) in a WebView. The work
 * is already saved, so the button leaves for the records tab filtered to this "type".
 */
public class WebResultActivity extends BaseActivity {
    // Bound by WebResultActivity_ViewBinding, so these must stay non-private.
    WebView webView;
    TextView tv_submit;

    String url;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_result);
        initial();
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        // Sent on with the event; defaults to 0 when absent.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        setTitle("识别结果");
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on for the page's scripts; wide viewport with
        // overview mode fits a wide page to the screen width on load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        if (StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        } else {
            UIUtils.toastByText("文件地址为空");
        }
    }

    @Override
    public void initListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() only schedules closing, so the post after it still runs, carrying 4 and
                // type as the event's values.
                EventBus.getDefault().post(new MainEvent<>(4, type));
            }
        });
    }

    @Override
    public void leftClick() {
        // Back steps through in-page navigation first and closes the screen only when no history
        // is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the activity's own teardown; the null check covers a
            // view that was never bound.
            webView.destroy();
        }
        super.onDestroy();
    }
}
