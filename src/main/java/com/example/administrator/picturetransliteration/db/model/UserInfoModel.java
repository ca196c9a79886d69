/*
 * Holds a nickname and a figureurl_qq string for one user.
 */
package com.example.administrator.picturetransliteration.db.model;

public class UserInfoModel {

    /**
     * nickname : 名字
     * figureurl_qq : 网址
     */

    public String nickname;
    public String figureurl_qq;
}
