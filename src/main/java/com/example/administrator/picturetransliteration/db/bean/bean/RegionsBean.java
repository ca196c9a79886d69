/*
 * Holds one cut-out region: its box as a string of four numbers, its image path, and a question
 * result that stays null until set.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * 切图bean
 */

public class RegionsBean implements Serializable {

    public String boundingBox;
    public String imagePath;

    public QuestionCheckingBean questionCheckingBean = null;

}
