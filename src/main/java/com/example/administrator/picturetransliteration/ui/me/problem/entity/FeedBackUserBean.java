/*
 * Data holder for a user record, with public fields and no defaults, so the Strings stay null and
 * the numbers stay zero until they are assigned.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.entity;

public class FeedBackUserBean {

    public long id;
    public String nickname;
    public String mobile;
    public String openid;
    public String headPic;
    public String registerType;
    public String status;
    public int vipType;
    public String isPromotion;
    public String superiorUserId;
    public String superiorName;
    public String wxOpenid;
    public String qqOpenid;
    public String salt;
    public String loginTime;
    public String token;
    public String gmtCreate;
    public String gmtModified;
    public String vipTime;
    public String balance;
    public String useTimes;
    public String leiJiIncome;
    public String isDeleted;
    public String appChannelId;
}
