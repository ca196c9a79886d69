/*
 * Declares the same eight parallel per-word lists as LineWordResult, with index i in each list
 * describing one word, but RecogResult uses LineWordResult, not this type.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.List;

public class LineWordResultPos implements Serializable {
    public List<Integer> beg_pos;
    public List<Integer> beg_pos_x;
    public List<Integer> beg_pos_y;

    public List<String> word_content;

    public List<Integer> end_pos;
    public List<Integer> end_pos_x;
    public List<Integer> end_pos_y;

    public List<Double> word_gwpp;
}
