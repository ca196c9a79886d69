/*
 * Wraps the list of detected text lines, each an ImpLineInfo with its own rectangle.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * In the sample the two rects, (159,369) to (189,389) and (156,390) to (194,410), stack
 * vertically: the second starts at y 390, one pixel below the first one's bottom at 389.
 */
public class MultiLineInfo implements Serializable {
//    "imp_line_info": [
//        {
//            "rec_rejection": 0,
//                "imp_line_rect": {
//            "left_up_point_x": 159,
//                    "left_up_point_y": 369,
//                    "right_down_point_x": 189,
//                    "right_down_point_y": 389
//        },
//            "strict_score": -1,
//                "total_score": -1
//        },
//        {
//            "rec_rejection": 0,
//                "imp_line_rect": {
//            "left_up_point_x": 156,
//                    "left_up_point_y": 390,
//                    "right_down_point_x": 194,
//                    "right_down_point_y": 410
//        },
//            "strict_score": -1,
//                "total_score": -1
//        }
//    ]
    public List<ImpLineInfo> imp_line_info;
}
