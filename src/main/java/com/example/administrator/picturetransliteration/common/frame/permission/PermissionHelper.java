/*
 * Checks and requests Android runtime permissions described by PermissonEntity objects, and
 * reports the outcome through PermissionInface callbacks. The hasPermission overloads turn the
 * entities into an array of permission names. When hasPermissions succeeds they call granted() at
 * once; otherwise they go to applyPermission, which shows an explanation dialog and then asks the
 * system through RxPermissions. A permanent denial leads to a dialog that offers the app settings
 * screen. hasPermissionRequsert is a separate in-app consent step that is remembered per type.
 */
package com.example.administrator.picturetransliteration.common.frame.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.permission.dialog.PermissionsDialog;
import com.example.administrator.picturetransliteration.common.frame.permission.dialog.PermissionsRequestDialog;
import com.example.administrator.picturetransliteration.common.frame.permission.entity.PermissonEntity;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.ui.me.problem.listener.OnClickListener;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * Shared instance, created by getInstance on first use with no locking.
     */
    public static PermissionHelper helper;
    /**
     * Holds the explanation dialog from the latest applyPermission call so that the result
     * consumer can dismiss it. Each new call overwrites it.
     */
    public PermissionsDialog dialog;
    /**
     * Main-looper handler, used to queue the system permission request as a later message.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static PermissionHelper getInstance() {
        if(helper == null){
            helper = new PermissionHelper();
        }
        return helper;
    }

    /**
     * Checks only and never prompts. Returns true only when every permission in the list is
     * already granted; an empty list gives true, because hasPermissions returns true for an empty
     * array.
     */
    public boolean isPermission(List<PermissonEntity> list, Context context){
        String[] perms = new String[list.size()];
        int i = 0;
        for(PermissonEntity entity : list){
            perms[i] = entity.getPerm();
            i++;
        }
        if(hasPermissions(context, perms)){
            return true;
        }
        return false;
    }

    /**
     * Single-entity form of the check: wraps the entity in a one-element list and builds the same
     * name array.
     */
    public boolean isPermission(PermissonEntity entity,  Activity activity){
        List<PermissonEntity> list = new ArrayList<>();
        list.add(entity);
        String[] perms = new String[list.size()];
        int i = 0;
        for(PermissonEntity entity1 : list){
            perms[i] = entity1.getPerm();
            i++;
        }
        if(hasPermissions(activity, perms)){
            return true;
        }
        return false;
    }

    /**
     * When every permission is held, calls granted() synchronously and returns true. Otherwise it
     * returns false at once, and the callback arrives later from the RxPermissions result in
     * applyPermission.
     */
    public boolean hasPermission(List<PermissonEntity> list, FragmentActivity activity,
                                 PermissionInface permissionInface){
        String[] perms = new String[list.size()];
        int i = 0;
        for(PermissonEntity entity : list){
            perms[i] = entity.getPerm();
            i++;
        }
        if(hasPermissions(activity, perms)){
            permissionInface.granted();
            return true;
        }else {
            applyPermission(list, activity, permissionInface,perms);
            return false;
        }
    }

    /**
     * Single-entity variant of the list overload, with the same immediate-or-later callback
     * behaviour.
     */
    public boolean hasPermission(PermissonEntity entity, FragmentActivity activity,
                                 PermissionInface permissionInface){
        List<PermissonEntity> list = new ArrayList<>();
        list.add(entity);
        String[] perms = new String[list.size()];
        int i = 0;
        for(PermissonEntity entity1 : list){
            perms[i] = entity1.getPerm();
            i++;
        }
        if(hasPermissions(activity, perms)){
            permissionInface.granted();
            return true;
        }else {
            applyPermission(list, activity, permissionInface,perms);
            return false;
        }
    }

    /**
     * 向用户申请权限
     *
     */
    @SuppressLint("CheckResult")
    public void applyPermission(List<PermissonEntity> list, FragmentActivity activity,
                                PermissionInface permissionInface,String... perms) {
        // Only the first entity's title and content are shown, even when several permissions are
        // requested together.
        if(list.size() > 0){
            PermissonEntity entity = list.get(0);
            dialog = new PermissionsDialog(activity, entity, R.style.DialogStyle);
            dialog.show();
        }

        // Posting runs the request in a later main-thread message, after dialog.show() has already
        // been called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermission = new RxPermissions(activity);

                // requestEachCombined emits one Permission that sums up all the names. It is
                // granted only if every permission was granted, and its rationale flag is set if
                // any denied permission may still be asked for again.
                rxPermission.requestEachCombined(perms)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Throwable {
                                // The explanation dialog is closed as soon as the system answers,
                                // whatever the result.
                                if(dialog.isShowing()){
                                    dialog.dismiss();
                                }
                                if (permission.granted) {
                                    // `permission.name` is granted !
                                    Log.d("hasMainPermission",permission.name + " is granted.");
                                    permissionInface.granted();
                                } else if (permission.shouldShowRequestPermissionRationale){
                                    // Denied permission without ask never again
                                    permissionInface.denied();
                                    Log.d("hasMainPermission",permission.name + " is denied. More info should be provided.");
                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings
                                    permissionInface.denied();
                                    // With no rationale the denial is treated as permanent, so the
                                    // system prompt will not appear again. The user is pointed to
                                    // the settings screen instead.
                                    Log.d("hasMainPermission",permission.name + " is denied.");
                                    showMissingPermissionDialog(activity);
                                }
                            }
                        });
            }
        });
    }

    /**
     * check versions and permissions
     *
     * @param context context or activity
     * @return true if android version lower than version M or M above and permission granted
     * @throws IllegalArgumentException
     */
    public boolean hasPermissions(Context context, String... permissions) {

        // Before API 23 permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w("hasPermissions", "API version < M, returning true by default");

            // pre-M permissions are always granted by default
            return true;
        } else {
            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }

            // Stops at the first permission that is not granted. For example, with CAMERA granted
            // and RECORD_AUDIO denied, the result is false on the second name. An empty array
            // skips the loop and gives true.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 提示功能受影响
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UIUtils.toastByText("权限未授予，将影响部分功能正常使用");
                    }
                });

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the user can
                        // grant the permission by hand.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                });

        // The dialog cannot be cancelled with Back or an outside touch, so the user must press one
        // of the two buttons.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Shows an in-app consent dialog, not a system permission request. Type 1 uses the
     * voicePermission flag and type 2 the videoPermission flag; a stored 1 means the user accepted
     * before, so granted() is called with no dialog. For any other type the message stays empty
     * and no flag is read.
     */
    public void hasPermissionRequsert(int type, FragmentActivity activity, PermissionInface permissionInface) {
        String msg = "";
        if(type == 1){
            int voicePermission = ValueUtils.getPrefsInt("voicePermission", 0);
            if(voicePermission == 1){
                permissionInface.granted();
                return;
            }
            msg = activity.getString(R.string.app_name) + "将使用您的文件权限是否允许？";
        }else if(type == 2){
            int videoPermission = ValueUtils.getPrefsInt("videoPermission", 0);
            if(videoPermission == 1){
                permissionInface.granted();
                return;
            }
            msg = activity.getString(R.string.app_name) + "视频转文字将使用您的相册权限是否允许？";
        }
        PermissionsRequestDialog dialog = new PermissionsRequestDialog(activity, msg,R.style.DialogStyle,
                new OnClickListener() {
                    @Override
                    public void click(int id, Object obj) {
                        // Button id 1 means refusal and id 2 means acceptance. Acceptance stores
                        // the type's flag so that later calls skip the dialog. Refusal stores
                        // nothing, so the user is asked again next time.
                        if(id == 1){
                            permissionInface.denied();
                        }else if(id == 2){
                            permissionInface.granted();
                            if(type == 1){
                                ValueUtils.setPrefsInt("voicePermission", 1);
                            }else if(type == 2){
                                ValueUtils.setPrefsInt("videoPermission", 1);
                            }
                        }
                    }
                });
        dialog.show();
    }
}
