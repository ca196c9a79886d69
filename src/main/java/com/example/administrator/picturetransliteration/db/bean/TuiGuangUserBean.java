package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class TuiGuangUserBean implements Serializable {

    /**
     * nickname : 昵称
     * gmtCreate : 注册时间
     * mobile : 手机号
     * superiorName : 来源昵称
     * superiorUserId : 推广人id
     * level : 等级    1 一级 2二级
     * userId : 用户id
     */

    public String nickname;
    public String gmtCreate;
    public String superiorName;
    public String superiorUserId;
    /**
     * level is 1 for first level and 2 for second; userId and superiorUserId are strings.
     */
    public int level;
    public String userId;

}
