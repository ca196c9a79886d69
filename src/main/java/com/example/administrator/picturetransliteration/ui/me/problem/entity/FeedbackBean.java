/*
 * Row data for FeckBackMyAdapter. A replyStatus of 2 shows the reply icon.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.entity;

public class FeedbackBean {

    public long feedbackId;

    public String content;//反馈内容

    public String createTime;//反馈时间

    public int replyStatus;//回复状态 2、已回复
}
