/*
 * Describes one detected element: its four-corner box, class name, score and type.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The boxes list stores x,y pairs for four corners, so it has 8 values; the sample
 * 86,84,176,84,176,133,86,133 gives corners (86,84), (176,84), (176,133) and (86,133), a box 90
 * wide and 49 tall.
 */
public class DetectElementsBean implements Serializable {

    //    "boxes": [                //  box是所在的obbox的4个点
//                        86,
//                        84,
//                        176,
//                        84,
//                        176,
//                        133,
//                        86,
//                        133
//                        ],
//                        "name": "head",           每个检测框对应的类别名称
//                        "score": 0.6804885864257812,          每个检测框对应的得分
//                        "type": "people"          人上要两步
    public List<Float> boxes = new ArrayList<>();
    public String name;
    public float score;
    public String type;
}
