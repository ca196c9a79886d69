/*
 * Holds one reply: its text, its images as a single comma-joined string, and its time, each read
 * and written through a plain getter and setter.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

public class ReplyBean {

    /**
     * replyContent : 回复内容
     * replyImgs : 回复图片资源，以逗号拼接的字符串
     * replyTime : 回复时间
     */

    private String replyContent;
    /**
     * Splitting this on commas yields the separate images; for example, "a.jpg,b.jpg" gives two.
     */
    private String replyImgs;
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
