/*
 * Pairs an image URL with a content value whose type T the caller chooses.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class ResultBean<T> implements Serializable {

    /**
     * imageUrl :
     * content :
     */

    public String imageUrl;
    public T content;
}
