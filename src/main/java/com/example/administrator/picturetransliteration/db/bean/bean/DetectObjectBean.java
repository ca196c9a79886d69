/*
 * Holds one detection pass: the elements found, plus the width and height of the image they were
 * found in.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetectObjectBean implements Serializable {

    //    "elements": [],      每个检测框对应的信息
//                "height": 720,           输入图像的高
//                "width": 1280,           输入图像的宽
    public List<DetectElementsBean> elements = new ArrayList<>();
    public int height;
    public int width;
}
