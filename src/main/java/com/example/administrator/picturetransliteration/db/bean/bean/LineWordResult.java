/*
 * Holds the words of one recognized line as parallel lists, where index i in every list describes
 * the same word.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * In the sample, word 0 "学习" has beg_pos 0 and end_pos 4, spans x 158 to 189 and y 371 to 384, and
 * has a gwpp of 0.9986. Each of the lists holds 7 entries.
 */
public class LineWordResult implements Serializable {
//    "beg_pos": [
//                        0,
//                        6,
//                        10,
//                        14,
//                        20,
//                        23,
//                        25
//                        ],
//                        "beg_pos_x": [  // 以下去掉了响应的逗号，解析即可
//        158,
//                157,
//                161,
//                171,
//                169,
//                169,
//                175
//        ],
//        "beg_pos_y": [
//        371,
//                371,
//                371,
//                371,
//                371,
//                371,
//                371
//        ],
//        "content": [
//                        "学习",
//                        "有时候",
//                        "是",
//                        "为了",
//                        "应对",
//                        "临",
//                        "时"
//                        ],
//                        "end_pos": [
//                                    4,
//                                    8,
//                                    12,
//                                    18,
//                                    21,
//                                    24,
//                                    27
//                                    ],
//                                    "end_pos_x": [
//        189,
//                188,
//                190,
//                188,
//                187,
//                188,
//                186
//        ],
//        "end_pos_y": [
//        384,
//                386,
//                389,
//                388,
//                388,
//                389,
//                385
//        ],
//        "gwpp": [
//        0.9986119842529297,
//                0.9996988773345947,
//                0.9998715519905091,
//                0.9995741844177246,
//                0.9995872378349304,
//                0.9999288320541382,
//                0.9995133876800537
//        ]
    public List<Integer> beg_pos;
    /**
     * beg_pos_x and beg_pos_y give each word's start corner in pixels, and end_pos_x and end_pos_y
     * give its end corner, so word 0's box is 31 wide and 13 tall.
     */
    public List<Integer> beg_pos_x;
    public List<Integer> beg_pos_y;

    public List<String> word_content;

    /**
     * beg_pos and end_pos use a scale separate from the pixel coordinates; across the sample line
     * they run from 0 to 27.
     */
    public List<Integer> end_pos;
    public List<Integer> end_pos_x;
    public List<Integer> end_pos_y;

    public List<Double> word_gwpp;
}
