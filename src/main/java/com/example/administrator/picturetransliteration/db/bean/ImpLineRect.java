/*
 * Holds two opposite corners of a text line's rectangle, top-left and bottom-right, as integers.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

//包围一行文字的外接矩形,从左上顺时针的点坐标(left_up_point_x,left_up_point_y)
//(right_up_point_x,right_up_point_y)(right_down_point_x,right_down_point_y)
//(left_down_point_x,left_down_point_y)
public class ImpLineRect implements Serializable{
    public int left_up_point_x;
    public int left_up_point_y;

    /**
     * Width is right_down_point_x minus left_up_point_x; for example, 120 minus 20 gives 100.
     */
    public int right_down_point_x;
    public int right_down_point_y;
}
