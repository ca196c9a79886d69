/*
 * Holds a feedback id together with reply text and image URLs, and has no behavior.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.entity;

import java.util.List;

public class FeedbackReplyBean {

    public long feedbackId;

    public String content;//反馈内容

    public List<String> urls;//反馈图片集合
}
