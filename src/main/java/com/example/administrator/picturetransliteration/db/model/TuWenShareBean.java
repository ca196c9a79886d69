package com.example.administrator.picturetransliteration.db.model;

/**
 * Share configuration; frequency and isShow are int values, matching the sample above where
 * frequency is 7 and isShow is 0.
 */
public class TuWenShareBean {

    /**
     * id : 1
     * name : 分享返回图片文字
     * copywritingDescription : 分享文字
     * copywritingQrCode : 二维码图片
     * copywritingCopyPicture : 拷完图片
     * linkTitle : 标题
     * linkContent : 内容
     * linkPic : 图片
     * linkUrl : 链接
     * frequency : 7
     * isShow : 0
     */

    public long id;
    public String name;
    public String copywritingDescription;
    public String copywritingQrCode;
    public String copywritingCopyPicture;
    public String linkTitle;
    public String linkContent;
    public String linkPic;
    public String linkUrl;
    public int frequency;
    public int isShow;
}
