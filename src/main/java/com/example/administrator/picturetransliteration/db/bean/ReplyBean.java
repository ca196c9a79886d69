/*
 * Holds one reply's text, image string and time in private fields. Each getter returns its field
 * and each setter stores its argument, with no checks or conversion.
 */
package com.example.administrator.picturetransliteration.db.bean;

/**
 * 回复消息
 */
public class ReplyBean {
    /***回复内容**/
    private String replyContent;
    /***回复内容图片**/
    private String replyImgs;
    /***回复时间**/
    private String replyTime;

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyImgs() {
        return replyImgs;
    }

    public void setReplyImgs(String replyImgs) {
        this.replyImgs = replyImgs;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
