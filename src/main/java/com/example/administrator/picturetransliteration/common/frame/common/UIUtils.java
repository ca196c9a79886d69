package com.example.administrator.picturetransliteration.common.frame.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.db.bean.AbilityBean;
import com.example.administrator.picturetransliteration.db.bean.MianBean;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class UIUtils {

    /** AbilityBean.power: 1 free, 2 paid, 3 unlocked by an advert (shown as "限免"). */
    private static final int POWER_FREE = 1;
    private static final int POWER_AD = 3;

    /**
     * Posts toasts from background threads onto the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast; safe to call from any thread. Empty text shows nothing.
     */
    public static void toastByText(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Toast needs a Looper, so a call from a plain background thread is posted to the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(PhoneApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PhoneApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void toastById(int resId) {
        toastByText(PhoneApplication.getInstance().getString(resId));
    }

    public static AlertDialog createProgressDialogById(Activity activity, int resId) {
        return createProgressDialogByText(activity, activity.getString(resId));
    }

    /**
     * Builds and shows a small spinner dialog with the message. Touching outside does not close it;
     * back does, so callers can react in their dismiss listener.
     */
    public static AlertDialog createProgressDialogByText(Activity activity, String text) {
        int padding = DensityUtil.dip2px(activity, 20);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setCancelable(true)
                .create();
        // setCancelable(true) above lets back close the dialog; only outside touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        // Showing on a finishing activity throws BadTokenException. The dialog is still returned,
        // unshown.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return dialog;
    }

    public static boolean isFunctionalPermissions(int abilityId, Activity activity) {
        return isFunctionalPermissions(abilityId, activity, true);
    }

    /**
     * Whether the current user may use the ability with this id. A VIP (vipType 1 timed and not
     * expired, or 3 permanent) may use every ability. Anyone else may use only abilities whose
     * power in the cached ability list ("selectAbilityList") is 1 (free) or 3 (advert, "限免");
     * paid abilities and abilities missing from the list are refused. When refused and showVip is
     * true, the user is told and sent to UpVipActivity.
     */
    public static boolean isFunctionalPermissions(int abilityId, Activity activity, boolean showVip) {
        // With no cached user the check falls to the ability list.
        if (isVip(PhoneApplication.getInstance().getUserEntity())) {
            return true;
        }
        AbilityBean ability = findAbility(abilityId);
        // Power 2 (paid) and any other value are refused.
        if (ability != null && (ability.power == POWER_FREE || ability.power == POWER_AD)) {
            return true;
        }
        // With showVip false, callers can test permission without a toast or navigation.
        if (showVip && activity != null && !activity.isFinishing()) {
            toastByText("请先购买VIP");
            activity.startActivity(new Intent(activity, UpVipActivity.class));
        }
        return false;
    }

    private static boolean isVip(UserEntity user) {
        if (user == null) {
            return false;
        }
        if (user.getVipType() == 3) {
            return true;
        }
        if (user.getVipType() == 1) {
            // A timed membership whose end time has passed no longer counts, even if the cached
            // user row was not refreshed yet. An end time in an unknown format is left to the
            // server, which sets vipType.
            Date end = parseTime(user.getVipTime());
            // An empty vipTime also gives null here, so it counts as VIP.
            return end == null || end.getTime() > System.currentTimeMillis();
        }
        return false;
    }

    private static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // The longest pattern comes first: parse ignores trailing text, so "yyyy-MM-dd" would
        // accept a full timestamp and lose its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Non-lenient parsing rejects values like month 13 instead of rolling them into
                // the next year.
                format.setLenient(false);
                return format.parse(time.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static AbilityBean findAbility(int abilityId) {
        // The cached JSON is re-read and parsed on every call.
        String json = ValueUtils.getPrefsString("selectAbilityList");
        if (!StringUtils.isNotEmpty(json)) {
            return null;
        }
        try {
            HttpResult<MianBean> result = StringUtils.fromJsonToJava(json, new TypeToken<HttpResult<MianBean>>() {
            }.getType());
            if (result == null || result.getData() == null || result.getData().abilityList == null) {
                return null;
            }
            for (AbilityBean bean : result.getData().abilityList) {
                // The first entry with the id wins.
                if (bean != null && bean.id == abilityId) {
                    return bean;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Whether the PDF needs a password: true when it cannot be opened without one, or when it
     * opens but carries encryption. A missing file or one not named .pdf is not encrypted.
     */
    public static boolean isPdfEncrypted(String path) {
        if (TextUtils.isEmpty(path) || !path.toLowerCase(Locale.ROOT).endsWith(".pdf") || !new File(path).isFile()) {
            return false;
        }
        try {
            // An empty password opens any file that has no user password.
            PdfReader reader = new PdfReader(path, new byte[0]);
            boolean encrypted = reader.isEncrypted();
            reader.close();
            return encrypted;
        } catch (IOException e) {
            // Opening without the user password fails.
            return true;
        }
    }

    /**
     * The active network as "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE".
     */
    public static String GetNetworkType(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            // Other types return the platform's type name, such as "ETHERNET", outside the values
            // listed above.
            return info.getTypeName();
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Unknown and newer subtypes, including NETWORK_TYPE_UNKNOWN, are reported as MOBILE.
            default:
                return "MOBILE";
        }
    }
}
