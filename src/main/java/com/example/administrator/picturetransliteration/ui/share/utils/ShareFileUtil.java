/*
 * Starts Android share flows for files, links, text and images, either through the system share
 * sheet or by handing requests to the WeChat and QQ SDKs. The per-app image methods first confirm
 * the target app is installed by scanning installed packages, toast and stop if it is not, and
 * otherwise funnel into one private shareImage routine that builds ACTION_SEND or
 * ACTION_SEND_MULTIPLE intents, optionally pinned to a package or component. SDK-based methods
 * fill a WXMediaMessage or a parameter Bundle and pass it to an IWXAPI or Tencent instance;
 * network images are fetched first, on a worker thread or through Glide, and the send happens only
 * after the load. Two static fields hold state across calls: a lazily created IWXAPI used by
 * WXWebpageShare, and a Bitmap slot written by returnBitMap's loader thread. Many failures end in
 * a toast or a printed stack trace instead of reaching the caller.
 */
package com.example.administrator.picturetransliteration.ui.share.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * app分享至微信，QQ
 */

public class ShareFileUtil {


    //分享文字
    public static final int SHARE_TEXT = 1;

    //分享图片
    public static final int SHARE_IMAGE = 2;

    //分享网页(默认)
    public static final int SHARE_WEBPAGE = 4;

    //分享音乐
    public static final int SHARE_MUSIC = 5;

    //分享视频
    public static final int SHARE_VIDEO = 6;

    //分享应用类型
    public static final int SHARE_APPS = 7;

    //分享文件
    public static final int SHARE_FILE = 8;

    /**
     * Created on first use inside WXWebpageShare's worker thread and reused by every later call of
     * that method; the other WeChat methods build their own IWXAPI each time and never read this
     * field.
     */
    private static IWXAPI api;


    /**
     * 分享文件
     *
     * @param context
     * @param filePath 文件路径
     */
    public static void shareFile(Context context, String filePath) {
        // A null or empty path returns silently, with no toast, unlike the image methods that
        // report a missing file.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        checkFileUriExposure();//7.0适配
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, FileUtils.fromFile(context, filePath));//添加分享内容
        share_intent.setType("*/*");//分享文件
        context.startActivity(Intent.createChooser(share_intent, "分享"));
    }


    /**
     * 分享链接
     *
     * @param context
     * @param url     链接
     */
    public static void shareUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        checkFileUriExposure();//7.0适配
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_TEXT, url);
        share_intent.setType("text/plain");
        // No FLAG_ACTIVITY_NEW_TASK is set here, unlike shareFile, and the link travels as
        // EXTRA_TEXT with type text/plain, so no file URI is involved.
        context.startActivity(Intent.createChooser(share_intent, "分享APP"));
    }

    /**
     * 分享单张图片
     *
     * @param context
     * @param imagePath 图片路径
     */
    public static void shareImage(Context context, String imagePath) {
        shareImage(context, imagePath, null, null, null);
    }

    /**
     * 分享多张图片
     *
     * @param context
     * @param imageArrayList 图片路径集合
     */
    public static void shareImage(Context context, List<String> imageArrayList) {
        // imagePath is null here, which is what sends the private routine into its multi-image
        // branch.
        shareImage(context, null, imageArrayList, null, null);
    }

    /**
     * 分享单张图片至微信好友
     *
     * @param context
     * @param imagePath 图片路径
     */
    public static void shareImageToWeChat(Context context, String imagePath) {
        // This and the other per-app image wrappers share one pattern: check the package, toast
        // and stop when it is missing, then pass the package plus an activity class so the private
        // routine can address that screen directly.
        boolean isWeChatInstall = isAppInstall(context, "com.tencent.mm");
        if (!isWeChatInstall) {
            UIUtils.toastByText("您还没有安装微信");
            return;
        }
        shareImage(context, imagePath, null, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * 分享多张图片至微信好友
     *
     * @param context
     * @param imageArrayList 图片路径集合
     */
    public static void shareImageToWeChat(Context context, List<String> imageArrayList) {
        boolean isWeChatInstall = isAppInstall(context, "com.tencent.mm");
        if (!isWeChatInstall) {
            UIUtils.toastByText("您还没有安装微信");
            return;
        }
        shareImage(context, null, imageArrayList, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }


    /**
     * 分享图片至朋友圈
     *
     * @param context
     * @param imagePath 图片路径
     */
    public static void shareImageToWeChatFriend(Context context, String imagePath) {
        boolean isWeChatInstall = isAppInstall(context, "com.tencent.mm");
        if (!isWeChatInstall) {
            UIUtils.toastByText("您还没有安装微信");
            return;
        }
        // Differs from shareImageToWeChat only in the activity class passed, which picks the
        // WeChat screen that receives the image.
        shareImage(context, imagePath, null, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    /**
     * 分享图片至朋友圈
     *
     * @param context        当前上下文
     * @param imageArrayList 图片路径集合
     */
    public static void shareImageToWeChatFriend(Context context, List<String> imageArrayList) {
        boolean isWeChatInstall = isAppInstall(context, "com.tencent.mm");
        if (!isWeChatInstall) {
            UIUtils.toastByText("您还没有安装微信");
            return;
        }
        shareImage(context, null, imageArrayList, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    /**
     * 分享单张图片至QQ
     *
     * @param context   当前上下文
     * @param imagePath 图片路径
     */
    public static void shareImageToQQ(Context context, String imagePath) {
        boolean isQQInstall = isAppInstall(context, "com.tencent.mobileqq");
        if (!isQQInstall) {
            UIUtils.toastByText("您还没有安装QQ");
            return;
        }
        shareImage(context, imagePath, null, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }

    /**
     * 分享多张图片至QQ
     *
     * @param context        当前上下文
     * @param imageArrayList 图片路径集合
     */
    public static void shareImageToQQ(Context context, List<String> imageArrayList) {
        boolean isQQInstall = isAppInstall(context, "com.tencent.mobileqq");
        if (!isQQInstall) {
            UIUtils.toastByText("您还没有安装QQ");
            return;
        }
        shareImage(context, null, imageArrayList, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }


    /**
     * 分享单张图片至QQ空间
     *
     * @param context   当前上下文
     * @param imagePath 图片路径
     */
    public static void shareImageToQZone(Context context, String imagePath) {
        // The install check here uses the com.qzone package, while the SDK-based Qzone methods
        // further down check com.tencent.mobileqq instead.
        boolean isQZoneInstall = isAppInstall(context, "com.qzone");
        if (!isQZoneInstall) {
            UIUtils.toastByText("您还没有安装QQ空间");
            return;
        }
        shareImage(context, imagePath, null, "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }

    /**
     * 分享多张图片至QQ空间
     *
     * @param context        当前上下文
     * @param imageArrayList 图片路径集合
     */
    public static void shareImageToQZone(Context context, List<String> imageArrayList) {
        boolean isQZoneInstall = isAppInstall(context, "com.qzone");
        if (!isQZoneInstall) {
            UIUtils.toastByText("您还没有安装QQ空间");
            return;
        }
        shareImage(context, null, imageArrayList, "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }


    /**
     * 分享单张图片至新浪微博
     *
     * @param context   当前上下文
     * @param imagePath 图片路径
     */
    public static void shareImageToWeibo(Context context, String imagePath) {
        boolean isWeiboInstall = isAppInstall(context, "com.sina.weibo");
        if (!isWeiboInstall) {
            UIUtils.toastByText("您还没有安装新浪微博");
            return;
        }
        // The class name passed for Weibo is not used: the private routine targets Weibo by
        // package only, leaving the choice of activity to the system.
        shareImage(context, imagePath, null, "com.sina.weibo", "com.sina.weibo.EditActivity");
    }

    /**
     * 分享多张图片至新浪微博
     *
     * @param context        当前上下文
     * @param imageArrayList 图片路径集合
     */
    public static void shareImageToWeibo(Context context, List<String> imageArrayList) {
        boolean isWeiboInstall = isAppInstall(context, "com.sina.weibo");
        if (!isWeiboInstall) {
            UIUtils.toastByText("您还没有安装新浪微博");
            return;
        }
        shareImage(context, null, imageArrayList, "com.sina.weibo", "com.sina.weibo.EditActivity");
    }


    /**
     * Shared back end for all file-based image shares; package targeting applies only when both
     * APPPackage and APPClass are non-null, otherwise the intent goes to any image handler the
     * user picks.
     */
    private static void shareImage(Context context, String imagePath, List<String> imageArrayList,
                                   String APPPackage, String APPClass) {
        // When both inputs are null only the toast runs; when both are given, imagePath wins and
        // the list is ignored.
        if (imagePath == null && imageArrayList == null) {
            UIUtils.toastByText("找不到您要分享的图片文件");
        } else {
            checkFileUriExposure();//7.0适配
            // Any exception from building or starting the intent, such as no activity matching an
            // explicit component, is caught below and reported as one generic toast.
            try {
                if (imagePath != null) {
                    //单张图片
                    File imageFile = new File(imagePath);
                    // A missing path is never a directory, so this test reduces to !exists(); an
                    // existing directory passes and is shared as if it were an image.
                    if (!imageFile.exists() && !imageFile.isDirectory()) {
                        UIUtils.toastByText("文件不存在，请检查后重试");
                    } else {
                        Intent share_intent = new Intent();
                        //设置分享行为
                        if (APPPackage != null && APPClass != null) {
                            if (APPPackage.equals("com.sina.weibo")) {
                                //共享微博
                                share_intent.setPackage(APPPackage);
                            } else {
                                //发送至指定应用
                                share_intent.setComponent(new ComponentName(APPPackage, APPClass));
                            }
                        }
                        share_intent.setAction(Intent.ACTION_SEND);
                        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置分享行为
                        share_intent.putExtra(Intent.EXTRA_STREAM, FileUtils.fromFile(context, imagePath));//添加分享内容
                        share_intent.setType("image/*");//单纯分享图片
                        context.startActivity(Intent.createChooser(share_intent, "分享"));//启动分享界面
                    }
                } else {
                    //多张图片
                    ArrayList<Uri> imageUris = new ArrayList<>();
                    // Files are checked in order and the first missing one stops the whole share;
                    // e.g. with three paths and the second missing, the toast reads 第2张 and no
                    // intent is started, even though the others exist.
                    for (int i = 0; i < imageArrayList.size(); i++) {
                        File imageFile = new File(imageArrayList.get(i));
                        if (!imageFile.exists() && !imageFile.isDirectory()) {
                            UIUtils.toastByText("第" + (i + 1) + "张图片不存在，请检查后重试");
                            return;
                        } else {
                            // URIs are collected in list order and become the EXTRA_STREAM
                            // entries; an empty list skips the loop and still starts a share with
                            // no streams.
                            imageUris.add(FileUtils.fromFile(context, imageArrayList.get(i)));
                        }
                    }
                    Intent share_intent = new Intent();
                    //设置分享行为
                    if (APPPackage != null && APPClass != null) {
                        // Same targeting rule as the single-image branch: Weibo by package, others
                        // by explicit component; an app given without a class (Douyin) by package.
                        if (APPPackage.equals("com.sina.weibo") || APPClass.isEmpty()) {
                            //共享微博、抖音
                            share_intent.setPackage(APPPackage);
                        } else {
                            //发送至指定应用
                            share_intent.setComponent(new ComponentName(APPPackage, APPClass));
                        }
                    }
                    // ACTION_SEND_MULTIPLE with a Parcelable list under EXTRA_STREAM is the
                    // multi-item counterpart of the single branch's ACTION_SEND carrying one Uri.
                    share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);//设置分享行为
                    share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);//添加分享内容
                    share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share_intent.setType("image/*");//多张图片
                    context.startActivity(Intent.createChooser(share_intent, "分享"));
                }
            } catch (Exception e) {
                UIUtils.toastByText("分享失败，未知错误");
            }
        }
    }


    /**
     * 判断是否安装该应用
     *
     * @param context    当前上下文
     * @param appPackage 目标应用包名
     * @return true安装，false未安装
     */
    public static boolean isAppInstall(Context context, String appPackage) {
        // Flag 0 requests basic PackageInfo only; the scan compares exact package names and
        // returns at the first match, and appPackage must be non-null because equals is called on
        // it.
        List<PackageInfo> installPackages = context.getPackageManager().getInstalledPackages(0);
        if (installPackages != null) {
            for (int i = 0; i < installPackages.size(); i++) {
                if (appPackage.equals(installPackages.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * QQ 分享给空间
     *
     * @param targetUrl 点击跳转链接
     * @param title
     * @param summary
     * @param mActivity
     * @param imageUrl  图片链接，为空时使用默认图片
     */
    public static void QQShareZone(String targetUrl, String title, String summary, Activity mActivity, String imageUrl) {
        // This listener ignores every callback, so the caller learns nothing about success,
        // cancellation or error.
        ShareUiListener sharelistener = new ShareUiListener();
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgs = new ArrayList<>();
        // Only null triggers the fallback image; an empty string is added to the list as it is.
        if (imageUrl != null) {
            imgs.add(imageUrl);
        } else {
            imgs.add("https://static.example/images/share_default.png");
        }
        params.putStringArrayList("imageUrl", imgs);
        // Uses the Tencent instance held by PhoneApplication, whereas shareToQQ and the Qzone
        // methods below create a fresh one per call with Tencent.createInstance.
        PhoneApplication.getmTencent().shareToQzone(mActivity, params, sharelistener);
    }

    /**
     * qq 分享聊天
     *
     * @param targetUrl 点击跳转链接
     * @param title
     * @param summary
     * @param mActivity
     * @param imageUrl  图片链接
     */
    public static void QQShareSession(String targetUrl, String title, String summary, Activity mActivity, String imageUrl) {
        ShareUiListener sharelistener = new ShareUiListener();
        final Bundle params = new Bundle();
        params.putString("req_type", "req_type");
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl); // 这条分享消息被好友点击后的跳转URL。
        // A null imageUrl is stored under the key as null rather than left out of the Bundle.
        params.putString("imageUrl", imageUrl); //分享图片存在网络的图片的全路径
        PhoneApplication.getmTencent().shareToQQ(mActivity, params, sharelistener);
    }

    /**
     * No-op IUiListener shared by QQShareZone and QQShareSession; all four callbacks are empty, so
     * any handling added here applies to both methods.
     */
    public static class ShareUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onWarning(int i) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError uiError) {

        }
    }


    /**
     * 微信网页分享
     *
     * @param url         跳转的跳转地址
     * @param title       标题
     * @param dec         描述
     * @param context     当前上下文
     * @param type        1 分享到朋友圈 2 分享到好友
     * @param imageUrl    文件缩略图地址
     */
    public static void WXWebpageShare(final String url, final String title, final String dec, final Context context, final Integer type, final String imageUrl) {
        // The work runs on a new thread because the thumbnail may be read over the network with
        // URL.openStream, which Android forbids on the main thread; the method returns before the
        // request is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Log.e calls mark each stage in order, so the last stage logged shows
                    // where an exception stopped the share.
                    Log.e("WXShare", "webpage share WXWebpageObject");
                    // 初始化一个WXWebpageObject对象，填写url
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;

                    Log.e("WXShare", "webpage share WXMediaMessage");
                    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = webpage;
                    msg.title = title;//标题
                    msg.description = dec;//描述


                    Log.e("WXShare", "webpage share thumbBmp");
                    Bitmap thumbBmp = null;
                    //判断缩略图是否存在
                    if (imageUrl == null) {
                        //系统默认图
                        thumbBmp = BitmapFactory.decodeResource(context.getResources(),
                                R.mipmap.ic_launcher);
                        // The default launcher-icon thumbnail is converted with
                        // FileUtils.Bitmap2Bytes, not bmpToByteArray, and is not recycled here.
                        msg.thumbData = FileUtils.Bitmap2Bytes(thumbBmp);//缩略图数据
                    } else {
                        //文件缩略图
                        URL thumbUrl = new URL(imageUrl);
                        // If the URL is malformed or unreachable an exception is thrown; if the
                        // data is not an image, decodeStream returns null and createScaledBitmap
                        // then throws; either way the catch below swallows it and nothing is sent.
                        thumbBmp = BitmapFactory.decodeStream(thumbUrl.openStream());
                        // The download is scaled to exactly 150 by 150, ignoring aspect ratio, and
                        // the full-size bitmap is recycled at once; bmpToByteArray then recycles
                        // the scaled copy after compressing it, so neither bitmap may be used
                        // afterwards.
                        Bitmap thumbBmp2 = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
                        thumbBmp.recycle();
                        msg.thumbData = bmpToByteArray(thumbBmp2, true);//缩略图数据

                    }
                    Log.e("WXShare", "webpage share req");
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    //选择发送类型为朋友圈
                    if (type == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    //选择发送类型为好友
                    if (type == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    }
                    // Built with the context of the first call and kept in the static field, so
                    // later calls reuse that object rather than one made from their own context.
                    if (api == null) {
                        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    }
                    Log.e("WXShare", "webpage share sendReq");
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Compresses bmp as JPEG at quality 100 into memory and returns the bytes; with needRecycle
     * true the bitmap is recycled right after compression, which works because the bytes are
     * already in the stream, and the caller must not touch the bitmap again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the try only guards the declared
            // exception.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Written only by returnBitMap's worker thread and read by the calling thread after join; it
     * is shared by all calls, so overlapping calls can overwrite each other's result.
     */
    private static Bitmap bitmap; // 全局变量

    /**
     * The load runs on a new thread and the method waits for it, then returns the static field it
     * wrote: the image, or null when the URL is malformed or the load fails.
     */
    public static Bitmap returnBitMap(final String url) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                // Reset before anything else so a malformed URL or failed load yields null instead
                // of the image from an earlier call.
                bitmap = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true); // 设置允许输入
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode, and that null is what
                    // the caller receives.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        });
        thread.start(); // 线程启动
        try {
            // join blocks the caller until the download ends, so calling this on the main thread
            // still stalls the UI for that time even though the network work itself runs on the
            // worker.
            thread.join();
        } catch (InterruptedException e) {
            // On interruption the flag is restored and the method returns at once with whatever
            // the field holds, which may still be an earlier result if the worker has not yet
            // reset it.
            Thread.currentThread().interrupt();
        }

        return bitmap;
    }


    private static void checkFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

    }

    /**
     * ****************************************************************************
     * <p>
     * QQ分享
     * <p>
     * ****************************************************************************
     */

    /**
     * QQ 分享回调
     *
     * @param title         标题
     * @param summary       描述
     * @param targetUrl     点击跳转链接
     * @param imageUrl      分享最上面图片链接
     * @param imageLocalUrl 本地图片
     * @param mActivity
     * @param listener      回调
     */
    public static void shareToQQ(Activity mActivity, String title, String summary,
                                 String targetUrl, String imageUrl, String imageLocalUrl, IUiListener listener) {
        // Both the QQ and the Qzone methods below gate on the com.tencent.mobileqq package.
        boolean isQQInstall = isAppInstall(mActivity, "com.tencent.mobileqq");
        if (!isQQInstall) {
            UIUtils.toastByText("您还没有安装QQ");
            return;
        }
        //分享类型
        if (StringUtils.isNotEmpty(targetUrl)) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl); // 这条分享消息被好友点击后的跳转URL。
            // A network image takes priority over a local one; in this branch the local path goes
            // under the imageUrl key, while the other branch stores it under imageLocalUrl.
            if (StringUtils.isNotEmpty(imageUrl)) {
                params.putString("imageUrl", imageUrl); //网络图片链接
            } else if (StringUtils.isNotEmpty(imageLocalUrl)) {
                params.putString("imageUrl", imageLocalUrl); //本地图片
            }
            // A new Tencent instance is created on every call, and the caller's listener receives
            // the SDK callbacks rather than the no-op ShareUiListener.
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);
            mTencent.shareToQQ(mActivity, params, listener);
        } else {
            final Bundle params = new Bundle();
            params.putInt("req_type", 5);
            if (StringUtils.isNotEmpty(imageUrl)) {
                params.putString("imageUrl", imageUrl); //网络图片链接
            } else if (StringUtils.isNotEmpty(imageLocalUrl)) {
                params.putString("imageLocalUrl", imageLocalUrl); //本地图片全路径名
            }
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);
            mTencent.shareToQQ(mActivity, params, listener);
        }

    }


    /**
     * QQ 空间说说分享
     *
     * @param title         标题
     * @param summary       描述
     * @param targetUrl     点击跳转链接
     * @param imageUrl      分享最上面图片链接
     * @param imageLocalUrl 本地图片
     * @param mActivity
     * @param listener      回调
     */
    public static void shareToQQZone(Activity mActivity, String title, String summary,
                                     String targetUrl, String imageUrl, String imageLocalUrl, IUiListener listener) {
        boolean isQQInstall = isAppInstall(mActivity, "com.tencent.mobileqq");
        if (!isQQInstall) {
            UIUtils.toastByText("您还没有安装QQ");
            return;
        }
        // targetUrl is not checked here, so a null or empty link is passed through as it is.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgs = new ArrayList<>();
        // When both image values are empty the list is still put, empty; otherwise it holds
        // exactly one entry, the network URL if present.
        if (StringUtils.isNotEmpty(imageUrl)) {
            imgs.add(imageUrl);
        } else if (StringUtils.isNotEmpty(imageLocalUrl)) {
            imgs.add(imageLocalUrl);
        }
        params.putStringArrayList("imageUrl", imgs);
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);
        mTencent.shareToQzone(mActivity, params, listener);
    }

    /**
     * QQ 空间图片分享
     *
     * @param imageUrl      分享最上面图片链接
     * @param imageLocalUrl 本地图片
     * @param mActivity
     * @param listener      回调
     */
    public static void shareToQQZoneImage(Activity mActivity, String imageUrl, String imageLocalUrl, IUiListener listener) {
        boolean isQQInstall = isAppInstall(mActivity, "com.tencent.mobileqq");
        if (!isQQInstall) {
            UIUtils.toastByText("您还没有安装QQ");
            return;
        }
        final Bundle params = new Bundle();
        // Only req_type and the image list are set; title, summary and link are not sent.
        params.putInt("req_type", 5);
        ArrayList<String> imgs = new ArrayList<>();
        if (StringUtils.isNotEmpty(imageUrl)) {
            imgs.add(imageUrl); //网络图片链接
        } else if (StringUtils.isNotEmpty(imageLocalUrl)) {
            imgs.add(imageLocalUrl); //本地图片全路径名
        }
        params.putStringArrayList("imageUrl", imgs);
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mActivity);
        mTencent.shareToQzone(mActivity, params, listener);
    }

    /**
     * 分享文本到QQ
     *
     * @param context
     * @param text
     */
    public static void shareQQ(Context context, String text) {
        boolean isQQInstall = isAppInstall(context, "com.tencent.mobileqq");
        // The intent goes straight to QQ's JumpActivity with no chooser and no try/catch, so a
        // failure to start the activity propagates to the caller, unlike shareImage.
        if (isQQInstall) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");//纯文本
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(componentName);
            context.startActivity(intent);
        } else {
            UIUtils.toastByText("您还没有安装QQ");
        }
    }


    /**
     * 分享多张图片至抖音
     *
     * @param context        当前上下文
     * @param imageArrayList 图片路径集合
     */
    public static void shareImageDouYin(Context context, List<String> imageArrayList) {
        // 抖音包名：com.ss.android.ugc.aweme   抖音极速版：com.ss.android.ugc.aweme.lite
        boolean isDouYinInstall = isAppInstall(context, "com.ss.android.ugc.aweme.lite");
        // Only the lite package name is checked and targeted; with no class named, the system
        // picks its receiving activity.
        if (!isDouYinInstall) {
            UIUtils.toastByText("您还没有安装抖音");
            return;
        }
        shareImage(context, null, imageArrayList, "com.ss.android.ugc.aweme.lite", "");
    }


    /**
     * 分享文本到微信（用户选择）
     *
     * @param context
     * @param text    分享的文本内容
     * @param scene   SendMessageToWX.Req.WXSceneTimeline 分享到朋友圈   SendMessageToWX.Req.WXSceneSession 分享到会话
     */
    public static void shareWXText(Context context, String text, int scene) {
        // Nothing checks that WeChat is installed here; the text is set both as the object's text
        // and as the message description.
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the prefix followed by the current millisecond count, e.g. prefix
        // text at time 1234 gives text1234.
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = scene;

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // A null type yields the bare millisecond count; two calls in the same millisecond with
        // the same type get the same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享图片到微信（用户选择）
     *
     * @param context
     * @param image
     * @param scene   SendMessageToWX.Req.WXSceneTimeline 分享到朋友圈   SendMessageToWX.Req.WXSceneSession 分享到会话
     */
    public static void shareImgToWeChat(Context context, Bitmap image, int scene) {
        // No install check and no transaction tag here; the bitmap goes whole into WXImageObject
        // and no separate thumbnail is set.
        WXImageObject imgObj = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.message = msg;

        req.scene = scene;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(req);
    }

    /**
     * 分享网页（文章）到微信
     *
     * @param context
     * @param webpageUrl 网页地址
     * @param title      分享标题
     * @param des        描述
     * @param thumbResId 分享图标资源id
     * @param type       SHARE_WEBPAGE 分享网页   SHARE_IMAGE 分享图片
     * @param scene      SendMessageToWX.Req.WXSceneTimeline 分享朋友圈
     */
    public static void shareToWeChat(final Context context, final String webpageUrl, final String title, final String des, int thumbResId, int type, final int scene) {
        boolean isWeChatInstall = isAppInstall(context, "com.tencent.mm");
        if (!isWeChatInstall) {
            UIUtils.toastByText("您还没有安装微信");
            return;
        }
        // The two type checks are independent ifs; any type other than SHARE_WEBPAGE or
        // SHARE_IMAGE does nothing after the install check.
        if (type == SHARE_WEBPAGE) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = des;
            // The thumbnail comes from a local resource, so the webpage request is built and sent
            // synchronously on the calling thread.
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), thumbResId);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = scene;
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            iwxapi.sendReq(req);
        }
        if (type == SHARE_IMAGE) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // In the image branch webpageUrl is used as the image address and title, des and
            // thumbResId are unused; Glide loads it at a 400 px target, skipping the memory cache
            // but caching on disk, and sends only from onResourceReady, so a failed load sends
            // nothing.
            Glide.with(context)
                    .asBitmap()
                    .load(webpageUrl)
                    .apply(options)
                    .override(400)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            shareImgToWeChat(context, bitmap, scene);
                        }
                    });
        }
    }

    /**
     * Same flow as the overload above except that the webpage thumbnail is downloaded from picUrl,
     * so the webpage branch also waits on Glide and sends only once the thumbnail is ready; picUrl
     * is unused for SHARE_IMAGE.
     */
    public static void shareToWeChat(final Context context, final String webpageUrl, final String title, final String des, String picUrl, int type, final int scene) {
        boolean isWeChatInstall = isAppInstall(context, "com.tencent.mm");
        if (!isWeChatInstall) {
            UIUtils.toastByText("您还没有安装微信");
            return;
        }
        if (type == SHARE_WEBPAGE) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .asBitmap()
                    .load(picUrl)
                    .apply(options)
                    .override(400)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = webpageUrl;
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = title;
                            msg.description = des;
                            // Runs on Glide's callback after the load, so title, des and
                            // webpageUrl are captured as finals from the enclosing call.
                            msg.setThumbImage(bitmap);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            req.scene = scene;
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            iwxapi.sendReq(req);
                        }
                    });

        }
        if (type == SHARE_IMAGE) {
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .asBitmap()
                    .load(webpageUrl)
                    .apply(options)
                    .override(2000)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            shareImgToWeChat(context, bitmap, scene);
                        }
                    });
        }
    }
}
