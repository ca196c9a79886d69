/*
 * Serializable text-and-color pair, with the color given as a hex string.
 */
package com.example.administrator.picturetransliteration.db.model;

import java.io.Serializable;

public class TxtEntity implements Serializable {

    /**
     * text : 立即点击
     * color : #115530
     */

    public String text;
    public String color;
}
