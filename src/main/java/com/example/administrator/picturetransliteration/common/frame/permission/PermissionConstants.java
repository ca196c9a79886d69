/*
 * Builds ready-made PermissonEntity descriptors that pair an Android manifest permission with a
 * title and a usage explanation, for storage, camera and audio recording. Each call creates new
 * objects.
 */
package com.example.administrator.picturetransliteration.common.frame.permission;

import android.Manifest;

import com.example.administrator.picturetransliteration.common.frame.permission.entity.PermissonEntity;

import java.util.ArrayList;
import java.util.List;

public class PermissionConstants {
    public static List<PermissonEntity> getFileInfo(){
        List<PermissonEntity> list = new ArrayList<>();
        PermissonEntity permissonEntity = new PermissonEntity();
        permissonEntity.title = "存储权限使用说明";
        permissonEntity.content = "用于读取、写入文件、获取图片、更改头像。";
        permissonEntity.perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        list.add(permissonEntity);
        // The read-storage entry carries only the permission name.
        // PermissionHelper.applyPermission builds its explanation dialog from the first list entry
        // only, so the write-storage text covers both.
        PermissonEntity permissonEntity1 = new PermissonEntity();
        permissonEntity1.perm = Manifest.permission.READ_EXTERNAL_STORAGE;
        list.add(permissonEntity1);
        return list;
    }

    public static PermissonEntity getCameraInfo(){
        PermissonEntity permissonEntity = new PermissonEntity();
        permissonEntity.title = "相机权限使用说明";
        permissonEntity.content = "用于拍照、拍视频上传等。";
        permissonEntity.perm = Manifest.permission.CAMERA;
        return permissonEntity;
    }

    public static PermissonEntity getSoundRecordInfo(){
        PermissonEntity permissonEntity = new PermissonEntity();
        permissonEntity.title = "录音权限使用说明";
        permissonEntity.content = "用于录制语音";
        permissonEntity.perm = Manifest.permission.RECORD_AUDIO;
        return permissonEntity;
    }
}
