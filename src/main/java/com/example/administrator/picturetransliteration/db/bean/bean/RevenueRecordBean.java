package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

public class RevenueRecordBean implements Serializable {
//        "id": 1,
//                "userId": "1",
//                "sourceUserId": "112", 来源人id
//                "price": 0.00013,
//                "createTime": "2020-06-29 20:00:00",
//                "state": 0, // 0 收益  1 订单  2 提现
//                "payType": 0, // 提现类型 0 支付宝 1 微信
//                "accountNumber": "string" 提现账号
//                "type": 0, // 收益类型 0 自己 1 一级 2 二级
//                "consumption": 0,
//                "sourceUserLevel": 1, // 1 一级用户 2 二级用户
//                "sourceUserName": "string" // 来源用户名
//    }

    public String userId;
    public String sourceUserId;
    /**
     * The sample sends id as a number while the field is a String.
     */
    public String id;
    public String createTime; //  "createTime": "2020-06-29 20:00:00",
    public double price;
    /**
     * 0 means own income, 1 first level and 2 second level, per the sample.
     */
    public int type;
    /**
     * 0 means income, 1 order and 2 withdrawal.
     */
    public int state;
    /**
     * 0 means Alipay and 1 means WeChat.
     */
    public int payType;
    public String accountNumber;

    /**
     * The sample sends a number while the field is a String.
     */
    public String consumption;
    public int sourceUserLevel;
    public String sourceUserName;

}
