package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * 本地获取应用推广二级Bean
 */

public class ParadiseDetailsBean implements Serializable {
    /**
     * The sample sends id as a number while the field is a String.
     */
    public String id;   // 应用ID
    public String img;  // 应用首页图
    public String name; // 应用名称
    public String link; // 连接地址
    /**
     * The order key for the items; the list itself is not sorted here.
     */
    public int sort;    // 排序
    public int isShow;  // 是否显示（1是，0否）

//    "id": 0, APP_ID
//            "img": "string", // 图片
//            "name": "string", // 应用名称
//            "link": "string", // 连接地址
//            "sort": 0, // 排序
//            "isShow": 0 // 是否显示

}
