/*
 * Holds one text recognition response for an image. Recognized words come through recog_result,
 * where each RecogResult holds LineWordResult entries made of parallel per-word lists. Line boxes
 * come separately through multi_line_info, a list of ImpLineInfo entries that each have an
 * ImpLineRect. result_type tells which of the printed or handwritten results are valid. Java
 * serialization of an ITRBean reaches MultiLineInfo, ImpLineInfo, ImpLineRect, RecogResult and
 * LineWordResult, and each of them implements Serializable.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口拿取数据结果
 */
public class ITRBean implements Serializable {

    //{
    //    "recog_result": [
    //        {
    //            "line_word_result": {
    //                "beg_pos": [
    //                    0,
    //                    7
    //                ],
    //                "beg_pos_x": [
    //                    13,
    //                    37
    //                ],
    //                "beg_pos_y": [
    //                    9,
    //                    10
    //                ],
    //                "content": [
    //                    "元素是",
    //                    "√"
    //                ],
    //                "end_pos": [
    //                    6,
    //                    15
    //                ],
    //                "end_pos_x": [
    //                    29,
    //                    51
    //                ],
    //                "end_pos_y": [
    //                    24,
    //                    21
    //                ],
    //                "gwpp": [
    //                    0.9754875898361206,
    //                    0.9800950884819031
    //                ]
    //            }
    //        }
    //    ],

    //    "multi_line_info": {
    //        "imp_line_info": [
    //            {
    //                "imp_line_rect": {
    //                    "left_up_point_x": 37,
    //                    "left_up_point_y": 9,
    //                    "right_down_point_x": 51,
    //                    "right_down_point_y": 24
    //                },
    //                "rec_rejection": 0,
    //                "strict_score": -1,
    //                "total_score": -1
    //            },
    //            {
    //                "imp_line_rect": {
    //                    "left_up_point_x": 13,
    //                    "left_up_point_y": 9,
    //                    "right_down_point_x": 29,
    //                    "right_down_point_y": 23
    //                },
    //                "rec_rejection": 0,
    //                "strict_score": -1,
    //                "total_score": -1
    //            }
    //        ]
    //    },

    //    "result_type": 2,
    //    "version": "1.0.0"
    //}
    /**
     * 结果分类, 0-印刷结果，1-多结果手写，2-印刷和手写混排结果；手写、印刷或者均为合法结果，3-手写结果，
     * 4-手写和印刷混排结果，印刷为合法结果，5-印刷为合法结果，手写为不合法结果，不需要输出手写，仅单行结
     * 果返回，其他结果均不返回，6-无合法行，返回拒识信息，7-文本截断，返回第一行印刷结果，8-印刷为不合法
     * 结果，手写为合法结果，仅供个别垂类识别，不用于检测，接受度根据合作内容而定
     */
    public String result_type;

    /**
     * Rectangles are not in word order, so match them to words by coordinates. In the sample the
     * first rect, (37,9) to (51,24), bounds the second word "√", whose x runs from 37 to 51.
     */
    public MultiLineInfo multi_line_info;

    public List<RecogResult> recog_result;

    public int attr_exception;

    public String version;
}
