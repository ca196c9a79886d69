/*
 * Holds one recognition result: version, category, an exception code, the line rectangles in
 * multi_line_info and the per-line words in recog_result.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.List;

public class ITRBean implements Serializable {
    public String version;
    public String category;
    /**
     * 0：文档状态正常，算法宣称状态正常  1: 文档方向旋转，算法宣称正常 2: 文档倾斜，算法宣称正常
     * */
    public int attr_exception;
    public MultiLineInfo multi_line_info;
    public List<RecogResult> recog_result;
}
