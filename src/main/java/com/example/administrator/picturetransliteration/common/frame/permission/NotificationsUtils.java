/*
 * Checks whether the app may post notifications and steers the user toward turning them on.
 * isNotification acts at once: when notifications are off it opens the system app-details settings
 * screen, and otherwise it hands off to NotificationPageHelper. isNotificationOpen is a throttled
 * prompt that asks through a confirm dialog at most once every three days. It stops asking for
 * good once the user picks the no-tip button. Both methods are reached through the shared instance
 * returned by get.
 */
package com.example.administrator.picturetransliteration.common.frame.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.nys.library.notification.NotificationPageHelper;

public class NotificationsUtils {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    public static NotificationsUtils utils;

    /**
     * Creates the shared instance on first call; there is no locking around the null check.
     */
    public static NotificationsUtils get(){
        if(utils == null){
            utils = new NotificationsUtils();
        }
        return utils;
    }

    /**
     * 判断是否开启通知栏
     * @param activity
     */
    public void isNotification(Activity activity){
        if(!NotificationManagerCompat.from(activity).areNotificationsEnabled()){
            Intent intent = new Intent();
            // NEW_TASK lets the settings screen start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        }else {
            NotificationPageHelper.open(activity);
        }
    }

    public void isNotificationOpen(Activity activity){
        if(!NotificationManagerCompat.from(activity).areNotificationsEnabled()){
            // A stored 1 means the user chose the no-tip button, which turns the prompt off
            // permanently.
            if(ValueUtils.getPrefsLong("isNotificationOpen", 0) == 0){
                long isNotificationOpenTime = ValueUtils.getPrefsLong(
                        "isNotificationOpenTime", 0);
                // 3*24*60*60*1000 is 259,200,000 ms, which is three days and still fits in an int.
                // With the default saved time of 0 the first check always passes. The time is
                // saved before the dialog is shown, so closing the dialog without choosing still
                // starts the next three-day wait.
                if(System.currentTimeMillis() - isNotificationOpenTime > 3*24*60*60*1000){
                    ValueUtils.setPrefsLong("isNotificationOpenTime",
                            System.currentTimeMillis());
                    DialogUtils.createConfirm(activity, R.string.tip, R.string.notification_open_info,
                            R.string.no_tip, R.string.setting, new DialogOnClickListener() {
                                @Override
                                public void cancel() {
                                    ValueUtils.setPrefsLong("isNotificationOpen", 1);
                                }

                                @Override
                                public void sure() {
                                    NotificationPageHelper.open(activity);
                                }
                            });
                }
            }
        }
    }

}
