// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (not served). Sign-in
// stand-in: no platform app is reachable, so getPlatformInfo reports that the app is not
// installed (onError), unless a run or a test has set the user the platform would hand back with
// setPlatformUser; then it answers as the SDK does once the user confirms (openid, name, iconurl).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> users = new EnumMap<>(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Sets the user that the platform hands back on sign-in; a null openid clears it.
     */
    public static synchronized void setPlatformUser(SHARE_MEDIA platform, String openid, String name, String iconurl) {
        if (openid == null) {
            users.remove(platform);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("uid", openid);
        data.put("name", name);
        data.put("iconurl", iconurl);
        users.put(platform, data);
    }

    private static synchronized Map<String, String> userOf(SHARE_MEDIA platform) {
        Map<String, String> data = users.get(platform);
        return data == null ? null : new HashMap<>(data);
    }

    /**
     * Forgets the app's authorization on the platform; always completes.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = userOf(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (data != null) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
                } else {
                    String app = platform == SHARE_MEDIA.WEIXIN ? "微信" : "QQ";
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                            new Throwable("错误码：2008 错误信息：没有安装应用 " + app));
                }
            }
        });
    }

    /**
     * Empty in this stub; the Umeng SDK passes the result on to the pending sign-in or share
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
