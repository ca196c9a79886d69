/*
 * Holds a line's box as its top-left and bottom-right corners; for example, (159,369) to (189,389)
 * is 30 wide and 20 tall.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

public class ImpLineRect implements Serializable {
//            "left_up_point_x": 159,
//                "left_up_point_y": 369,
//                "right_down_point_x": 189,
//                "right_down_point_y": 389
    public int left_up_point_x;
    public int left_up_point_y;
    public int right_down_point_x;
    public int right_down_point_y;

}
