package com.example.administrator.picturetransliteration.common;

import android.app.Activity;

import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import timber.log.Timber;

/**
 * WeChat / QQ sign-in through Umeng share.
 */
public class UmengUtil {

    /** Receives the signed-in platform user; called only when the platform handed one back. */
    public interface LonginUmeng {
        /**
         * nickname and headPic can be null when the platform map has no name or iconurl.
         */
        void isData(String openid, String nickname, String headPic);
    }

    /**
     * Drops the app's stored authorization on the platform, so the next sign-in asks again.
     */
    public void umengDeleteOauth(Activity activity, SHARE_MEDIA platform) {
        // The result is only logged; the caller is not told when the removal finishes.
        UMShareAPI.get(activity).deleteOauth(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                Timber.i("deleteOauth complete: " + share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Timber.e("deleteOauth error: " + share_media + " " + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
            }
        });
    }

    /**
     * Signs in on the platform and hands openid, name and icon url to the listener. A failure or
     * a cancel is told to the user and the listener is not called.
     */
    public void shareLoginUmeng(Activity activity, SHARE_MEDIA platform, final LonginUmeng longinUmeng) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // openid is required. Without it the sign-in counts as failed and the listener is
                // not called.
                if (map == null || map.get("openid") == null) {
                    UIUtils.toastByText("授权失败");
                    return;
                }
                longinUmeng.isData(map.get("openid"), map.get("name"), map.get("iconurl"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                Timber.e("getPlatformInfo error: " + share_media + " " + throwable.getMessage());
                UIUtils.toastByText("授权失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // A cancel shows its own message and skips the listener.
                UIUtils.toastByText("已取消授权");
            }
        });
    }
}
