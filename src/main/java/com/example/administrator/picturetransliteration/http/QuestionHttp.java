/*
 * Filters a list of questions, keeping, in their original order, only the entries whose preList is
 * non-empty.
 */
package com.example.administrator.picturetransliteration.http;

import com.example.administrator.picturetransliteration.db.model.QuestionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取请求试题集合
 */

public class QuestionHttp {

    private static QuestionHttp http;

    public static QuestionHttp get() {
        if (http == null) {
            http = new QuestionHttp();
        }
        return http;
    }

    /**
     * Returns a new list and leaves the input untouched. An empty input gives an empty list, while
     * a null list or any null preList throws NullPointerException.
     */
    public List<QuestionsModel> getList(List<QuestionsModel> data) {
        List<QuestionsModel> model = new ArrayList<>();
        for (QuestionsModel x : data) {
            if (x.preList.size() > 0) {
                model.add(x);
            }
        }
        return model;
    }
}
