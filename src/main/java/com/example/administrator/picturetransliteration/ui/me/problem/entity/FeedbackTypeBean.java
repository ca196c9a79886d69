/*
 * A feedback type entry. FeckBackTypeAdapter shows backName as each selectable label.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.entity;

public class FeedbackTypeBean {

    public long backId;

    public String backName;//反馈类型说明

    public String appId;//APPId

    public int delFlag;//删除标示
}
