/*
 * Holds one matched question: its content, analysis, answers, subject and knowledge points, plus a
 * match score stored as a double.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * 搜题 精准
 */
public class QuestionsBean implements Serializable {

    public String content;

    public String analysis;

    public String answer;

    public String id;

    public double score;

    public String subject;

    public String knowledge;

    public String summaryAnswer;


}
