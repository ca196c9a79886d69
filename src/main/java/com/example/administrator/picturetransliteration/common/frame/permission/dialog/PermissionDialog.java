/*
 * Holds a single shared PermissionDialog and two entry points for showing permission prompts, one
 * for the main screen and one for a list of permissions. Both method bodies are empty, so calling
 * either has no effect and never invokes the PermissionInface callback.
 */
package com.example.administrator.picturetransliteration.common.frame.permission.dialog;

import androidx.fragment.app.FragmentActivity;

import com.example.administrator.picturetransliteration.common.frame.permission.entity.PermissonEntity;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;

import java.util.List;

//自定义权限对话框
public class PermissionDialog {

    /**
     * Shared instance, created on the first getInstance call; it is public, so other code can also
     * replace it.
     */
    public static PermissionDialog dialog;

    /**
     * Creates the instance only when the field is null, then returns that same object on every
     * later call.
     */
    public static PermissionDialog getInstance(){
        if(dialog==null)
            dialog = new PermissionDialog();
        return dialog;
    }

    //主界面权限提示对话框
    public void mainPermissionsDialog(FragmentActivity activity, PermissionInface permissionInface) {
    }

    /**
     * 权限申请提示框
     *
     * @param activity         （如果dialog要在Fragment中显示，则这个activity要传Fragment的父Activity）
     * @param permisonEntities
     * @param permissions
     */
    public void permissionsDialog(final List<PermissonEntity> permisonEntities, final FragmentActivity activity, final PermissionInface permissionInface, final String... permissions) {

    }
}
