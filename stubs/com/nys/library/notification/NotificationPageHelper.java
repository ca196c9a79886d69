// Stand-in for the notification library's com.nys.library.notification.NotificationPageHelper (not served):
// opens the system notification settings page of this app.
package com.nys.library.notification;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class NotificationPageHelper {
    public static void open(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
