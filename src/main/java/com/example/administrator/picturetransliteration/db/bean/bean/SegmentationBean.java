package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

public class SegmentationBean implements Serializable {
//    "Result": {
    //        "Title": "",
    //        "regions": [
    //        {
    //            "boundingBox": "87 141 640 133",
    //            "fontAngle": "4",
    //            "letters": [
    //            {
    //                "boundingBox": "87 141 27 129",
    //                "charConfidence": 0.9967648983001709,
    //                "character": "国",
    //                "scannerType": 0,
    //                "scannerUrl": ""
    //            },
    //{
    //                "boundingBox": "11 161 25 129",
    //                "charConfidence": 0.9971100091934204,
    //                "character": "国",
    //                "scannerType": 0,
    //                "scannerUrl": ""
    //            },
    //            {
    //                "boundingBox": "87 141 27 129",
    //                "charConfidence": 0.9967648983001709,
    //                "character": "国",
    //                "scannerType": 0,
    //                "scannerUrl": ""
    //            },
    //            {
    //                "boundingBox": "11 161 25 129",
    //                "charConfidence": 0.9971100091934204,
    //                "character": "国",
    //                "scannerType": 0,
    //                "scannerUrl": ""
    //            }
    //            ],
    //            "lineConfidence": 0.985858678817749,
    //            "lineStyle": 80,
    //            "lines": [],
    //            "logProb": 0.9,
    //            "regionConfidence": 0.9,
    //            "scannerType": 0,
    //            "scannerUrl": "",
    //            "state": 128,
    //            "text": "国务即可恢复安抚工作”柯文哲每天用一个",
    //            "wordStyle": 0
    //        },
    //        {
    //            "boundingBox": "171 160 640 133",
    //            "fontAngle": "5",
    //            "letters": [
    //            {
    //                "boundingBox": "171 160 26 130",
    //                "charConfidence": 0.9969930052757263,
    //                "character": "响",
    //                "scannerType": 0,
    //                "scannerUrl": ""
    //            },
    //            {
    //                "boundingBox": "93 179 22 118",
    //                "charConfidence": 0.9567394256591797,
    //                "character": "响",
    //                "scannerType": 0,
    //                "scannerUrl": ""
    //            }
    //            ],
    //            "lineConfidence": 0.9999575614929199,
    //            "lineStyle": 81,
    //            "lines": [],
    //            "logProb": 0.9,
    //            "regionConfidence": 0.9,
    //            "scannerType": 0,
    //            "scannerUrl": "",
    //            "state": 128,
    //            "text": "响应话题",
    //            "wordStyle": 1
    //        }
    //        ],
    //        "requestId": "e96c84d9-cff1-402a-1155-90ea1ecc3505"
    //    },
    //
    //    "requestId": "e96c84d9-cff1-402a-1155-90ea1ecc3505",
    //    "errorCode": 0

    public int errorCode;

    /**
     * The sample carries the same requestId at the top level and inside Result.
     */
    public String requestId;

    /**
     * The key is the capitalised "Result", which matches the field name exactly.
     */
    public SegmentationResultBean Result;

}
