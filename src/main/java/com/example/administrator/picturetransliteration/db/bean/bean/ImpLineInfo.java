/*
 * Describes one detected text line: its bounding rectangle, a rejection flag and two scores.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

public class ImpLineInfo implements Serializable {
//    "rec_rejection": 0,
//            "imp_line_rect": {
//        "left_up_point_x": 159,
//                "left_up_point_y": 369,
//                "right_down_point_x": 189,
//                "right_down_point_y": 389
//    },
//        "strict_score": -1,
//            "total_score": -1
    public int rec_rejection;
    public ImpLineRect imp_line_rect;

    public int strict_score;
    /**
     * The samples show -1 for both scores and 0 for rec_rejection.
     */
    public int total_score;

}
