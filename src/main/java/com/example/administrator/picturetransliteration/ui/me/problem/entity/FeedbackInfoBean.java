package com.example.administrator.picturetransliteration.ui.me.problem.entity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackInfoBean {

    public long recordId;//反馈或回复记录id

    public long feedbackId;//反馈id

    public String content;//反馈或回复内容

    public String replyTime;//回复时间

    public String userUrl;//回复人头像

    public String contactWay;//客户联系方式

    public int replyStatus;//回复状态 2、已回复

    public String isRead;//是否已读

    /**
     * Starts as an empty list so adapters can call size() without a null check.
     */
    public List<String> urls=new ArrayList<>();//反馈图片集合
}
