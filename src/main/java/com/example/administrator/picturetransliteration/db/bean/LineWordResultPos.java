/*
 * Has the same field names and types as LineWordResult; none of the lists is initialised, so code
 * reading them must expect null.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.List;

public class LineWordResultPos implements Serializable {
    /**
     * 文件在 OCR识别出来的字符位置集合
     * */
    public List<Integer> beg_pos;
    public List<Integer> end_pos;
    /**
     * 文件在 原文件的位置集合
     * */
    public List<Integer> beg_pos_x;
    public List<Integer> beg_pos_y;
    public List<Integer> end_pos_x;
    public List<Integer> end_pos_y;
    public  List<String> word_content;
    public  List<Double> word_gwpp;
}
