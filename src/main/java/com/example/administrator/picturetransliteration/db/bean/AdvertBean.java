/*
 * Holds one splash advert's display, link, timing and skip settings as public fields.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description：闪屏广告
 */
public class AdvertBean {
    /**
     * 是否显示
     */
    public int isShow;
    /**
     * 广告地址
     */
    public String imageUrl;
    /**
     * 跳转地址
     */
    public String linkUrl;
    /**
     * 图片展示时长
     */
    public int timeDuration;
    /**
     * 跳转方式
     */
    public int linkMode;
    /**
     * 类型
     */
    public int type;
    /**
     * 主键ID
     */
    public long id;
    /**
     * 是否跳过
     */
    public int isSkip;
    /**
     * 展示页面
     */
    public String showPage;
    /**
     * title
     */
    public String title;
    /**
     * Starts as an empty list rather than null, so callers can add page names without a null
     * check.
     */
    public List<String> showpageList = new ArrayList<>();
}
