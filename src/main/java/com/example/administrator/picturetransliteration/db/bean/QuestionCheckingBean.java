/*
 * Holds the text fields of one question query and its list of QuestionsBean matches, which starts
 * empty.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionCheckingBean implements Serializable {

    public String text;
    public String queryOption;
    public String queryText;
    public String originOcr;
    public List<QuestionsBean> questions = new ArrayList<>();
}
