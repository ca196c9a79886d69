/*
 * Holds the home page setup: a review status, a channel code, and the AbilityBean entries listed
 * under it, each of which carries its own show and permission flags.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页典型
 */

public class MianBean {
//        "status": 1,                            是否审核（1是，0否）
//        "channelCode": "2",                           渠道号
//        "abilityList": [                        当前下的能力
//        {
        public int status;
        public String channelCode;

        public List<AbilityBean> abilityList = new ArrayList<>();

}
