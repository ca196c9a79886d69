/*
 * Builds a share page with an image card and a link card, and sends the chosen one to WeChat,
 * WeChat Moments, QQ, QQ Zone or Douyin. onCreate calls initView, which registers the Douyin
 * config, reads the "type" extra, finds the views and then runs initData, initListener and
 * initRequest in that order. A file-permission check follows, and from Android R on it may open
 * the all-files access settings. The request fills tuWenBean and linkBean, which the click
 * handlers read. shareType, set by the two tabs, decides which content each target sends, and
 * image shares draw ll_image into a bitmap first.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.model.ShareBean;
import com.example.administrator.picturetransliteration.db.model.TuWenShareBean;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.utils.ShareFileUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class ShareAppActivity extends BaseActivity {

    /**
     * 0 selects the image card, which is shown by default, and 1 selects the link card; every
     * share handler branches on this value.
     */
    private int shareType = 0;
    private TextView tv_tuwen, tv_link, tv_description, tv_title, tv_qrcode_title, tv_qrcode_description;
    private RelativeLayout ll_link,rl_image;
    private ImageView iv_link_pic, iv_qrcode, iv_pic;
    private LinearLayout ll_wxzone, ll_wx,ll_image, ll_qq, ll_qqzone, ll_douyin;
    /**
     * Read from the "type" extra. Values 2 and 3 each leave a single target visible in initData,
     * and any other value, including the default 0, leaves all five visible.
     */
    private int type;
    /**
     * Raw response of the share-list request; tuWenBean and linkBean are derived from it in
     * onSuccess and stay null until that runs.
     */
    private TuWenShareBean tuWenShareBean;
    private ShareBean tuWenBean, linkBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);
        initView();
        // The check runs after initView, so the listeners and the request are already in place
        // when it starts; denial closes the page.
        PermissionHelper.getInstance().hasPermission(PermissionConstants.getFileInfo(), activity, new PermissionInface() {
            @Override
            public void granted() {
                // All-files access exists from R on, as onActivityResult checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // onActivityResult re-tests the all-files grant for request code 100.
                        startActivityForResult(intent, 100);
                    }
                }
            }

            @Override
            public void denied() {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The config is registered here, before any click can reach DouYinOpenApiFactory.create in
        // the Douyin handler.
        DouYinOpenConfig config = new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY");
        DouYinOpenApiFactory.init(config);
        type = getIntent().getIntExtra("type", 0);
        setTitle("分享");
        iv_pic = findViewById(R.id.iv_pic);
        tv_tuwen = findViewById(R.id.tv_tuwen);
        tv_link = findViewById(R.id.tv_link);
        ll_link = findViewById(R.id.ll_link);
        iv_pic = findViewById(R.id.iv_pic);
        ll_wxzone = findViewById(R.id.ll_wxzone);
        ll_wx = findViewById(R.id.ll_wx);
        tv_description = findViewById(R.id.tv_description);
        ll_qq = findViewById(R.id.ll_qq);
        ll_douyin = findViewById(R.id.ll_douyin);
        ll_qqzone = findViewById(R.id.ll_qqzone);
        iv_link_pic = findViewById(R.id.iv_link_pic);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        ll_image = findViewById(R.id.ll_image);
        tv_title = findViewById(R.id.tv_title);
        rl_image = findViewById(R.id.rl_image);
        tv_qrcode_title = findViewById(R.id.tv_qrcode_title);
        tv_qrcode_description = findViewById(R.id.tv_qrcode_description);
        // Order matters: initData needs type and the target views found above, and initRequest
        // runs last because its callback writes into iv_pic, tv_title and the other views.
        initData();
        initListener();
        initRequest();
    }

    @Override
    public void initData() {
        // Type 2 hides QQ, WeChat, QQ Zone and Douyin, leaving only Moments; type 3 hides QQ,
        // Moments, QQ Zone and Douyin, leaving only WeChat.
        if (type == 2) {
            ll_qq.setVisibility(View.GONE);
            ll_wx.setVisibility(View.GONE);
            ll_qqzone.setVisibility(View.GONE);
            ll_douyin.setVisibility(View.GONE);
        }else if(type == 3){
            ll_qq.setVisibility(View.GONE);
            ll_wxzone.setVisibility(View.GONE);
            ll_qqzone.setVisibility(View.GONE);
            ll_douyin.setVisibility(View.GONE);
        }
    }

    /**
     * Set just before launching WeChat, Moments, the QQ image share and QQ Zone, and read once in
     * onResume. The QQ link share and both Douyin shares never set it.
     */
    public boolean isShare = false;

    @Override
    public void initListener() {
        tv_tuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tabs swap the highlight colour and show rl_image for image mode or
                // ll_link for link mode.
                shareType = 0;
                tv_tuwen.setTextColor(getResources().getColor(R.color.text_blue_color));
                tv_link.setTextColor(getResources().getColor(R.color.text_black_color));
                rl_image.setVisibility(View.VISIBLE);
                ll_link.setVisibility(View.GONE);
            }
        });
        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                tv_tuwen.setTextColor(getResources().getColor(R.color.text_black_color));
                tv_link.setTextColor(getResources().getColor(R.color.text_blue_color));
                rl_image.setVisibility(View.GONE);
                ll_link.setVisibility(View.VISIBLE);
            }
        });
        //微信朋友圈
        ll_wxzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Image mode does not need linkBean, so a tap before the request finishes still
                // draws and shares ll_image.
                if (notLoaded(shareType == 1)) return;
                isShare = true;
                if (shareType == 0) {
                    // ll_image must already be laid out, because a zero measured width or height
                    // makes createBitmap throw. RGB_565 uses 2 bytes per pixel, so a 720x1280 card
                    // takes 720*1280*2 = 1,843,200 bytes.
                    Bitmap bitmap = Bitmap.createBitmap(ll_image.getMeasuredWidth(), ll_image.getMeasuredHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    ll_image.draw(canvas);
                    ShareFileUtil.shareImgToWeChat(ShareAppActivity.this, bitmap, SendMessageToWX.Req.WXSceneTimeline);
                } else {
                    ShareFileUtil.WXWebpageShare(linkBean.url, linkBean.title, linkBean.content, ShareAppActivity.this, 1, linkBean.logo);
                }
            }
        });
        //微信
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notLoaded(shareType == 1)) return;
                isShare = true;
                if (shareType == 0) {
                    Bitmap bitmap = Bitmap.createBitmap(ll_image.getMeasuredWidth(), ll_image.getMeasuredHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    ll_image.draw(canvas);
                    ShareFileUtil.shareImgToWeChat(ShareAppActivity.this, bitmap, SendMessageToWX.Req.WXSceneSession);
                } else {
                    // The link share takes its own codes, 2 for a chat and 1 for Moments, not the
                    // WeChat scene constants of the image share above.
                    ShareFileUtil.WXWebpageShare(linkBean.url, linkBean.title, linkBean.content, ShareAppActivity.this, 2, linkBean.logo);
                }
            }
        });
        //QQ
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notLoaded(shareType == 1)) return;
                if(shareType==0){
                    Bitmap bitmap = Bitmap.createBitmap(ll_image.getMeasuredWidth(), ll_image.getMeasuredHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    ll_image.draw(canvas);
                    // The same file name is used by the Douyin and QQ Zone image branches.
                    File file = FileUtils.saveBitmap(bitmap, "shareVipImage.jpg", false);
                    // Only the image branch sets isShare; the link branch reports through
                    // iUiListener, which only logs.
                    isShare = true;
                    ShareFileUtil.shareImageToQQ(ShareAppActivity.this, file.getPath());
                }else{
                    // An empty string goes in the image-path argument for a link share.
                    ShareFileUtil.shareToQQ(ShareAppActivity.this, linkBean.title, linkBean.content, linkBean.url, linkBean.logo, "", iUiListener);
                }
            }
        });
        //抖音
        ll_douyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notLoaded(shareType == 1)) return;
                if(shareType==0){
                    Bitmap bitmap = Bitmap.createBitmap(ll_image.getMeasuredWidth(), ll_image.getMeasuredHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    ll_image.draw(canvas);
                    File file = FileUtils.saveBitmap(bitmap, "shareVipImage.jpg", false);
                    // A fresh API object is created on each click, bound to this activity.
                    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(ShareAppActivity.this);
                    MediaContent mediaContent = new MediaContent();
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(file.getPath());
                    ImageObject imageObject = new ImageObject();
                    imageObject.mImagePaths = arrayList;
                    mediaContent.mMediaObject = imageObject;
                    Share.Request request = new Share.Request();
                    request.mMediaContent = mediaContent;
                    // The Douyin result goes to the class named by this fully qualified string,
                    // which is repeated in the link branch; moving or renaming that class means
                    // updating both strings.
                    request.callerLocalEntry = "com.example.administrator.picturetransliteration.ui.share.DouYinEntryActivity";
                    douYinOpenApi.share(request);
                }else{
                    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(ShareAppActivity.this);
                    ContactHtmlObject contactHtmlObject = new ContactHtmlObject();
                    // The link URL goes in through setHtml, and the description, title and
                    // thumbnail come from the same linkBean.
                    contactHtmlObject.setHtml(linkBean.url);
                    contactHtmlObject.setDiscription(linkBean.content);
                    contactHtmlObject.setTitle(linkBean.title);
                    contactHtmlObject.setThumbUrl(linkBean.logo);
                    ShareToContact.Request req = new ShareToContact.Request();
                    req.htmlObject = contactHtmlObject;
                    req.callerLocalEntry = "com.example.administrator.picturetransliteration.ui.share.DouYinEntryActivity";
                    douYinOpenApi.shareToContacts(req);
                }
            }
        });
        //QQ空间
        ll_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches need a bean; tuWenBean and linkBean are filled together.
                if (notLoaded(true)) return;
                isShare = true;
                if (shareType == 0) {
                    // Same rendering as the other image branches, and the same requirement that
                    // ll_image has a non-zero measured size.
                    Bitmap bitmap = Bitmap.createBitmap(ll_image.getMeasuredWidth(), ll_image.getMeasuredHeight(), Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    ll_image.draw(canvas);
                    File file = FileUtils.saveBitmap(bitmap, "shareVipImage.jpg", false);
                    // QQ Zone sends both the saved image path and the text fields of tuWenBean.
                    ShareFileUtil.shareToQQZone(ShareAppActivity.this, tuWenBean.title, tuWenBean.content, tuWenBean.url, tuWenBean.logo, file.getPath(), iUiListener);
                } else {
                    // Link mode passes an empty image path and uses linkBean's text and logo.
                    ShareFileUtil.shareToQQZone(ShareAppActivity.this, linkBean.title, linkBean.content, linkBean.url, linkBean.logo, "", iUiListener);
                }
            }
        });
    }

    /**
     * The link share needs linkBean, which is null until initRequest succeeds and stays null after
     * a failed request: a share that needs it waits for it, with a toast.
     */
    private boolean notLoaded(boolean needed) {
        // With needed false this always returns false, so image-mode shares go ahead even when
        // both beans are still null.
        if (needed && linkBean == null) {
            UIUtils.toastByText("分享内容加载中");
            return true;
        }
        return false;
    }

    @Override
    public void initRequest() {
        VipHttp.get().getShareList(activity, new HttpCallBack<TuWenShareBean>() {
            @Override
            public void onSuccess(TuWenShareBean args) {
                // Both beans take title, content and url from the link fields; they differ only in
                // logo, copywritingCopyPicture for the image card and linkPic for the link card.
                tuWenShareBean = args;
                tuWenBean = new ShareBean();
                tuWenBean.logo = tuWenShareBean.copywritingCopyPicture;
                // The image-card picture is loaded into iv_pic, which is the content drawn when
                // ll_image is turned into a bitmap.
                Glide.with(ShareAppActivity.this).load(tuWenBean.logo).into(iv_pic);
                tuWenBean.title = tuWenShareBean.linkTitle;
                tuWenBean.content = tuWenShareBean.linkContent;
                tuWenBean.url = tuWenShareBean.linkUrl;
                linkBean = new ShareBean();
                linkBean.logo = tuWenShareBean.linkPic;
                linkBean.title = tuWenShareBean.linkTitle;
                linkBean.content = tuWenShareBean.linkContent;
                linkBean.url = tuWenShareBean.linkUrl;
                // These fill the link-card preview that becomes visible when the link tab is
                // selected.
                tv_description.setText(linkBean.content);
                tv_title.setText(linkBean.title);
                Glide.with(ShareAppActivity.this).load(linkBean.logo).into(iv_link_pic);
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Passed to the QQ link share and to both QQ Zone calls. It logs success and error under the
     * tag "onComplete" and ignores cancel and warning.
     */
    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.e("onComplete", "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            Log.e("onComplete", "分享失败");
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };

    /**
     * 分享文件到抖音
     */
    public void shareFile(Context context, File file) {
        // Sends an existing file as image/jpeg through ACTION_SEND to one fixed package via a
        // chooser; if the file is null or missing, only a toast is shown.
        if (file != null && file.exists()) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            Uri uri1 = FileUtils.fromFile(context, file);
            share_intent.putExtra(Intent.EXTRA_STREAM, uri1);
            share_intent.setPackage("com.ss.android.ugc.aweme");
            share_intent.setType("image/jpeg");
            // setFlags replaces every flag, so it must come before addFlags; in the reverse order
            // the read grant for the content URI from FileUtils.fromFile would be dropped.
            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share_intent, "分享文件"));
        }else{
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the toast, so each share launch gives one toast on the next
        // resume, whatever the share's outcome was.
        if (isShare) {
            isShare = false;
            UIUtils.toastByText("分享成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the settings launch in onCreate. resultCode is ignored and the grant is
        // tested again, and the page closes if all-files access is still missing.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                finish();
            }
        }
    }


}
