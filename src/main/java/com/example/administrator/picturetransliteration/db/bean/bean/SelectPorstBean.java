package com.example.administrator.picturetransliteration.db.bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告Bean --- isShow 要进这一步 判断
 */
public class SelectPorstBean {

//    "isOpenTripartite": 1, /**第三方*/
//    "isOpenPlatform": 1, /**平台*/
//            "porstList": [
//    {
//        "id": 0,
//            "linkUrl": "string",
//            "linkMode": 0,
//            "title": "string",
//            "imageUrl": "string",
//            "timeDuration": 0,
//            "showPage": "string",
//            "type": 0,
//            "isShow": 0,
//            "isSkip": 0
//    }
//  ]

    public int isOpenTripartite; //  第三方
    /**
     * Two flags that are checked before any advert in porstList is shown; isShow on each advert is
     * also checked.
     */
    public int isOpenPlatform;  // 平台
    public List<AdvertBean> porstList = new ArrayList<>();

}
