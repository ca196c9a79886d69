package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * 自定义推广应用信息
 */

public class PopularizeList implements Serializable {
//    "id": 0,
//            "name": "string",		?应用名称
//            "second": 0,			?排序
//            "sort": 0,			?二级排序
//            "icon": "string",		?二级图标
//            "introduction": "string",	?二级简介
//            "linkUrl": "string",	?跳转地址
//            "displayPosition": 0, ?位置（1开屏，2应用推广）
//            "apkUrl": "string",	?下载地址
//            "isShow": 0,			 ?是否显示（1是，0否）
//            "createTime": "2020-07-15T08:47:11.907Z"?创建时间
    public long id;
    public String name;
    public int second;
    public int sort;
    public String icon;
    public String introduction;
    public String linkUrl;
    /**
     * 1 means splash and 2 means app promotion.
     */
    public int displayPosition;
    public String apkUrl;
    public int isShow;
    public String createTime;
    /**
     * These last four fields have no sample key, so they stay null or 0 unless the server sends
     * them.
     */
    public String detailDrawing;
    public String appMainDrawing;
    public String carouselChart;
    /**
     * Stays 0 when it is not set by the response.
     */
    public int isLocal;
}
