package com.example.administrator.picturetransliteration.db.bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广首页信息
 */

public class PopularizeBean {
    /**
     * 自定义推广应用信息
     */
//    "popularizeList": [
//    {
//        "id": 0,
//            "name": "string",
//            "second": 0,
//            "sort": 0,
//            "icon": "string",
//            "introduction": "string",
//            "linkUrl": "string",
//            "displayPosition": 0,
//            "apkUrl": "string",
//            "isShow": 0,
//            "createTime": "2020-07-15T08:47:11.907Z"
//    }
//  ],
//    "homeState": 0,
//            "myState": 0

    public int homeState;
    /**
     * Both state flags default to 0 when they are absent.
     */
    public int myState;

    /**
     * Starts empty, so it is never null after construction.
     */
    public List<PopularizeList> popularizeList = new ArrayList<>();
}
