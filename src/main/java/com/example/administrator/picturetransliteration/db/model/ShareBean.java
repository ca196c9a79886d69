/*
 * Holds what a share needs: type, url, title, content and logo.
 */
package com.example.administrator.picturetransliteration.db.model;

public class ShareBean {

    public long id;//id
    public int type;//类型
    public String url;//分享路径
    public String title;
    public String content;
    public String logo;
}
