/*
 * Holds one region's bounding box and image path as strings, plus a question result that starts
 * null.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class RegionsBean implements Serializable {

    /**
     * boundingBox :
     * imagePath :
     */
    public String boundingBox;
    public String imagePath;
    public QuestionCheckingBean questionCheckingBean = null;
   }
