/*
 * Holds an image URL, an enhanced-image URL and the content, which reaches an ITRBean through
 * QuicklyContentBean.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class QuicklyBean implements Serializable {

    /**
     * imageUrl :
     * eraseEnhanceImg :
     * content : {"ITRResult":{...}}
     */

    public QuicklyContentBean content;

    public String imageUrl;
    public String eraseEnhanceImg;


}
