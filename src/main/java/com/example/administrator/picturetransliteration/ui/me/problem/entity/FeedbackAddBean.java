package com.example.administrator.picturetransliteration.ui.me.problem.entity;

import java.util.List;

/**
 * Feedback submission payload with no defaults. Unset strings and urls stay null, and contentType
 * and loginType stay 0.
 */
public class FeedbackAddBean {

    public String appId;

    public String userId;//反馈提交者id

    public String appName;

    public long contentType;//反馈类型

    public String content;//反馈内容

    public int loginType;//登录方式

    public String userName;//反馈者昵称

    public String userUrl;//反馈者头像url

    public String userType;//反馈来源对象

    public String phoneName;//手机名称

    public String phoneModel;//手机型号

    public String phoneSystem;//手机系统

    public String phoneSystemVersion;//手机系统版本

    public String phoneAppVersion;//APP版本

    public String phoneResolution;//手机分辨率

    public String phoneNetwork;//手机网络

    public String memberStartTime;//会员开始时间

    public String memberEndTime;//会员结束时间

    public String buyType;

    public List<String> urls;//反馈图片集合
    public String contactWay;//客户联系方式
    public String sources;
}
