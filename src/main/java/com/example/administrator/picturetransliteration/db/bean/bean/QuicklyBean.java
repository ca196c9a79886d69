/*
 * Holds one recognition response in three parts: content with the recognition result,
 * eraseEnhanceImg with the processed image, and imageUrl. In the sample,
 * content.ITRResult.recog_result holds line_word_result as an array, and each item carries
 * parallel per-word lists, as LineWordResult does. The first item has 7 words spanning the line,
 * and every gwpp is above 0.998. The second has 5 single characters, such as "习" and "候", that
 * also occur inside the first item's words, with gwpp from 0.77 to 1. Its beg_pos values run
 * 2,1,4,2,1, so positions within an item need not be ascending.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * 镜像拿取数据结果
 */
public class QuicklyBean implements Serializable {

//    "content": {
//        "ITRResult": {
//            "version": "1.0.0",
//                "recog_result": [
//            {
//                "recog_stat": 2,
//                    "line_word_result": [
//                {
//                    "recog_stat": 2,
//                        "content": [
//                    "学习",
//                            "有时候",
//                            "是",
//                            "为了",
//                            "应对",
//                            "临",
//                            "时"
//                ],
//                    "beg_pos": [
//                    0,
//                            6,
//                            10,
//                            14,
//                            20,
//                            23,
//                            25
//                ],
//                    "end_pos": [
//                    4,
//                            8,
//                            12,
//                            18,
//                            21,
//                            24,
//                            27
//                ],
//                    "beg_pos_x": [
//                    158,
//                            157,
//                            161,
//                            171,
//                            169,
//                            169,
//                            175
//                ],
//                    "beg_pos_y": [
//                    371,
//                            371,
//                            371,
//                            371,
//                            371,
//                            371,
//                            371
//                ],
//                    "end_pos_x": [
//                    189,
//                            188,
//                            190,
//                            188,
//                            187,
//                            188,
//                            186
//                ],
//                    "end_pos_y": [
//                    384,
//                            386,
//                            389,
//                            388,
//                            388,
//                            389,
//                            385
//                ],
//                    "gwpp": [
//                    0.998611986,
//                            0.9996988773,
//                            0.9998715519,
//                            0.999574184,
//                            0.9995872378,
//                            0.999928832,
//                            0.999513387
//                ]
//                },
//                {
//                    "recog_stat": 2,
//                        "content": [
//                    "习",
//                            "候",
//                            "为",
//                            "应",
//                            "临"
//                ],
//                    "beg_pos": [
//                    2,
//                            1,
//                            4,
//                            2,
//                            1
//                ],
//                    "end_pos": [
//                    6,
//                            2,
//                            8,
//                            4,
//                            4
//                ],
//                    "beg_pos_x": [
//                    164,
//                            168,
//                            169,
//                            169,
//                            175
//                ],
//                    "beg_pos_y": [
//                    373,
//                            373,
//                            373,
//                            375,
//                            378
//                ],
//                    "end_pos_x": [
//                    175,
//                            172,
//                            176,
//                            173,
//                            177
//                ],
//                    "end_pos_y": [
//                    380,
//                            376,
//                            382,
//                            379,
//                            383
//                ],
//                    "gwpp": [
//                    0.967754840850830100,
//                            0.833194732666015600,
//                            0.962309300899505600,
//                            1,
//                            0.771718382835388200
//                ]
//                }
//                ]
//            }
//        ]
//        }
//    },
//    "eraseEnhanceImg": "",
//            "imageUrl": ""

    public QuicklyContentBean content;
    public String eraseEnhanceImg; // 处理过的图片信息
    public String imageUrl;

}
