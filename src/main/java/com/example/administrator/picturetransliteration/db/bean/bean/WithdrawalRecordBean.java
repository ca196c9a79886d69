package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * A withdrawal record; state 0 means processing, 1 means paid and 2 means refused.
 */
public class WithdrawalRecordBean implements Serializable {
//  "withdrawalRecordsList": [ - 提现记录列表
//        {
//            "id": 1,
//                "userId": "1",
//                "sourceUserId": "1",
//                "price": 10,
//                "reason": "申请提现",
//                "createTime": "2020-06-29 20:00:00",
//                "state": 0, // 0 处理中  1 已到账  2 拒绝
//                "payType": 0, // 提现类型 0 支付宝 1 微信
//                "accountNumber": "string" 提现账号
//                "type": 0
//        }
//    ],

    public String userId;   // "userId": "1",
    public String sourceUserId;
    public String id;   //      "id": 1,
    public String createTime;   //  "createTime": "2020-06-29 20:00:00",
    public double price;    //      "price": 10,

    public int payType; //        "payType": 0,
    public String accountNumber;    //        提现账号
    public int state;   //        "state": 0,   // 0 处理中  1 已到账  2 拒绝
    public String reason;   //        "reason": "申请提现",
    public int type;    //      "type": 0

}
