/*
 * Holds one question search result: the original OCR text, the parsed question, its stem and
 * options, and the matched QuestionsBean candidates, each with its own score.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择题
 */
public class QuestionCheckingBean implements Serializable {

    // 原始选题的搜索
    public String originOcr;

    // 选题问题
    public String text;
    // 选题题目
    public String queryText;
    // 选题答案
    public String queryOption;

    public List<QuestionsBean> questions = new ArrayList<>();
}
