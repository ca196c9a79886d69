/*
 * Holds an image's width and height and the DetectElementsBean items found in it; both classes are
 * Serializable, so the whole result can be serialized together.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetectObjectBean implements Serializable {

    /**
     * width : 1920
     * height : 1440
     * elements : [{"name":"text","type":"board","score":1,"boxes":[0.35802888870239258,0.23410743474960327,0.4696129560470581,0.3180263042449951]},...]
     */

    /**
     * 宽
     */
    public int width;
    /**
     * 高
     */
    public int height;
    /**
     * Starts empty rather than null.
     */
    public List<DetectElementsBean> elements = new ArrayList<>();
}
