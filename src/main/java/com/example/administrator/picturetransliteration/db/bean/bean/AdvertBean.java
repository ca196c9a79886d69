/*
 * Holds one advert record: where it links and how the link opens, the title and image to show, how
 * long it lasts, and on which pages it appears. SelectPorstBean carries a list of these.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告Bean
 */

public class AdvertBean {
    public long id;
    public String linkUrl;
    public int linkMode;                     // 跳转方式（0内部，1外部）
    public String title;
    public String imageUrl;
    public int timeDuration;
    public String showPage;
    public List<String> showpageList = new ArrayList<>();

    public int type;                         // 1开屏，2插屏，3banner
    public int isShow;                       // 是否显示（1是，0否）
    public int isSkip;                       // 是否支持跳过	（1是，0否）

}
