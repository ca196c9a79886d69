package com.example.administrator.picturetransliteration.common.frame.permission.inface;

//权限申请回调
public interface PermissionInface {

    //申请权限被允许回调
    void granted();

    //申请权限被拒绝回调
    void denied();
}
