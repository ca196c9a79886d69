/*
 * Wraps a response body: content holds a payload of whatever type T the caller names, and imageUrl
 * holds an image link. In the sample, content holds an ITRResult whose recog_result,
 * attr_exception and multi_line_info also appear as ITRBean fields, though here the last two sit
 * inside version_summary. Only imageUrl and content are declared, so the sample's errorMsg and
 * errorCode have no field here.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * Since T is erased at runtime, code that builds a ResultBean from data must supply the concrete T
 * separately.
 */
public class ResultBean<T> implements Serializable {
//    "content": {
//        "ITRResult": {
//            "version": "1.0.0",
//                "recog_result": [
//            {
//                "recog_stat": 2,
//                    "line_word_result": {
//                "recog_stat": 2,
//                        "content": [
//                "元素是",
//                        "√"
//                ],
//                    "beg_pos": [
//                0,
//                        7
//                ],
//                    "end_pos": [
//                6,
//                        15
//                ],
//                    "beg_pos_x": [
//                13,
//                        37
//                ],
//                    "beg_pos_y": [
//                9,
//                        10
//                ],
//                    "end_pos_x": [
//                29,
//                        51
//                ],
//                    "end_pos_y": [
//                24,
//                        21
//                ],
//                    "gwpp": [
//                0.975487589836120600,
//                        0.980095088481903000
//                ]
//            }
//            }
//            ],
//            "version_summary": {
//            "category": 1,
//                    "attr_exception": 0,
//                    "multi_line_info": {
//                "imp_line_info": [
//                {
//                    "rec_rejection": 0,
//                        "imp_line_rect": {
//                    "left_up_point_x": 37,
//                            "left_up_point_y": 9,
//                            "right_down_point_x": 51,
//                            "right_down_point_y": 24
//                },
//                    "strict_score": -1,
//                        "total_score": -1
//                },
//                {
//                    "rec_rejection": 0,
//                        "imp_line_rect": {
//                    "left_up_point_x": 13,
//                            "left_up_point_y": 9,
//                            "right_down_point_x": 29,
//                            "right_down_point_y": 23
//                },
//                    "strict_score": -1,
//                        "total_score": -1
//                }
//                ]
//            }
//        }
//    }
//    },
//        "errorMsg": "成功",
//            "errorCode": "0"

    public String imageUrl;

    /**
     * Java serialization of a ResultBean succeeds only if the object stored here is itself
     * serializable, because the class implements Serializable but T has no bound.
     */
    public T content;

}
