/*
 * Shows a converted office file from the "url" extra with its name and format. Open and export are
 * wired to static helpers that WordMianFragment also calls with its own url and type. bindFile
 * fills the labels. openFile downloads the file behind a progress dialog and hands it to a viewer
 * app. exportFile picks ShareActivity's file type through shareType and passes the work to
 * FunctionHttp. Both openFile and exportFile check for an empty url first and toast that the file
 * does not exist.
 */
package com.example.administrator.picturetransliteration.ui.pdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.FileDownloadListener;
import com.example.administrator.picturetransliteration.http.DownloadHttp;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.io.File;

/**
 * A PDF converted to Word, Excel or PPT ("type" 12, 13, 14; "url" the file): it can be opened in
 * another app after download, or exported through ShareActivity.
 */
public class OfficePreviewActivity extends BaseActivity {

    TextView tv_file_title;
    TextView tv_file_format;
    TextView tv_file_open;
    TextView tv_file_export;

    String url;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_preview);
        initial();
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        // Defaults to 12, so without an extra a file whose extension is not recognised is exported
        // as Word.
        type = getIntent().getIntExtra("type", 12);
    }

    @Override
    public void initView() {
        setTitle("转换结果");
        tv_file_title = findViewById(R.id.tv_file_title);
        tv_file_format = findViewById(R.id.tv_file_format);
        tv_file_open = findViewById(R.id.tv_file_open);
        tv_file_export = findViewById(R.id.tv_file_export);
    }

    @Override
    public void initData() {
        bindFile(url, tv_file_title, tv_file_format);
    }

    @Override
    public void initListener() {
        tv_file_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile(activity, url);
            }
        });
        tv_file_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportFile(activity, type, url);
            }
        });
    }

    public static void bindFile(String url, TextView title, TextView format) {
        if (StringUtils.isNotEmpty(url)) {
            // The title is everything after the last slash, so "files/out/report.docx" gives
            // "report.docx"; a url without a slash is shown whole, since lastIndexOf returns -1.
            title.setText(url.substring(url.lastIndexOf("/") + 1));
            format.setText("格式：" + StringUtils.getFileType(url).toUpperCase());
        } else {
            title.setText("文件不存在");
        }
    }

    /**
     * ShareActivity's type for the file: 3 Word, 4 Excel, 5 PPT, 6 PDF, from the extension and
     * otherwise from the ability type.
     */
    public static int shareType(int type, String url) {
        String ext = StringUtils.getFileType(url).toLowerCase();
        // The extension wins over the ability type: "docx" gives 3 even for type 13. Only a file
        // without a recognised extension falls back to the type, so type 13 gives 4 and any
        // unlisted type gives 6.
        if (ext.startsWith("doc")) return 3;
        if (ext.startsWith("xls")) return 4;
        if (ext.startsWith("ppt")) return 5;
        if (ext.equals("pdf")) return 6;
        if (type == 12 || type == 7) return 3;
        if (type == 13 || type == 4) return 4;
        if (type == 14) return 5;
        return 6;
    }

    public static void exportFile(Activity activity, int type, String url) {
        if (!StringUtils.isNotEmpty(url)) {
            UIUtils.toastByText("文件不存在");
            return;
        }
        FunctionHttp.get().downloadFile(shareType(type, url), url, activity);
    }

    /**
     * Downloads the file (cached by url) and offers it to the apps that can view its type.
     */
    public static void openFile(final Activity activity, String url) {
        if (!StringUtils.isNotEmpty(url)) {
            UIUtils.toastByText("文件不存在");
            return;
        }
        final String ext = StringUtils.getFileType(url).toLowerCase();
        // The dialog is created before the download starts and closed on both outcomes.
        final AlertDialog dialog = UIUtils.createProgressDialogByText(activity, "文件下载中");
        DownloadHttp.get().downloadFile(url, new FileDownloadListener() {
            @Override
            public void onLoading(long current, long total) {
            }

            @Override
            public void onSuccess(String path) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dialog is closed first, then nothing is launched for an activity that is
                // already finishing.
                if (activity.isFinishing()) return;
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileUtils.fromFile(activity, new File(path)), mime == null ? "*/*" : mime);
                // Lets the app that receives the intent read the uri that FileUtils.fromFile built
                // for the downloaded path.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app accepts the view intent, and turned into a
                    // toast.
                    UIUtils.toastByText("没有可以打开此文件的应用");
                }
            }

            @Override
            public void onFailure(String msg) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                UIUtils.toastByText("文件下载失败");
            }
        });
    }
}
