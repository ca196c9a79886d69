package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

/**
 * Sorting by sort must be descending: weights 5 and 2 put the entry with 5 first.
 */
public class PopularizeList implements Serializable{

    /**
     * id : 10
     * isShow : 1
     * sort : 5
     * name : 哎哟不错
     * introduction : 5
     * displayPosition :
     * linkUrl : http://lorempixel.com/500/400/cats
     * createTime : 2019-07-29 18:59
     */
    /**是否展示 1 是*/
    public int isShow;
    /**权重 大的展示在前面*/
    public int sort;
    public long id;
    /**APP名称*/
    public String name;
    /**一级标题*/
    public String introduction;
    /**二级标题*/
    public String carouselChart;
    /**类型  1 内部跳转  2外部跳转*/
    public int isLocal;
    /**展示方式  0 随机  1 轮播  */
    public int displayPosition;
    /**访问地址*/
    public String linkUrl;
    /**更新时间  时间戳*/
    public String createTime;
    /**图片*/
    public String icon;
    /**主图*/
    public String appMainDrawing;
    /**方案*/
    public String detailDrawing;
    /**下载*/
    public String apkUrl;
    /**
     * 倒计时
     * */
    public int second;
}
