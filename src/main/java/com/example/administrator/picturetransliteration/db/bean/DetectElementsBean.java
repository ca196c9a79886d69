/*
 * Holds one detected element: its name, type, score and a list of box coordinates that starts
 * empty.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetectElementsBean implements Serializable {

    /**
     * name : text
     * type : board
     * score : 1
     * boxes : [0.35802888870239258,0.23410743474960327,0.4696129560470581,0.3180263042449951]
     */

    /**
     * name social_distance
     * type render
     */
    public String name;
    public String type;
    public float score;
    /**
     * In the sample the four values lie between 0 and 1, unlike the pixel width and height in
     * DetectObjectBean.
     */
    public List<Float> boxes = new ArrayList<>();
}
