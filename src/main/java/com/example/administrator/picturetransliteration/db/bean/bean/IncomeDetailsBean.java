package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IncomeDetailsBean implements Serializable {

    /**
     * 推广信息
     */
//    "appTuiGuangXxVOAll": { // 全额收益详情
//        "receiveCount": 0,
//                "consumptionNumb": 0,
//                "sumPrice": 0,
//                "balance": 0,
//
//                "todayReceiveCount": 0,
//                "yestodayconsumptionNumb": "0",
//                "todaySumPrice": 0,
//                "income": 0,
//    },
//        "appTuiGuangXxVoOne": { // 1级收益详情
//        "receiveCount": 0,
//                "consumptionNumb": 0,
//                "sumPrice": 0,
//                "balance": 0,
//
//                "todayReceiveCount": 0,
//                "yestodayconsumptionNumb": "0",
//                "todaySumPrice": 0,
//                "income": 0,
//    },
//        "appTuiGuangXxVoTwo": { // 二级收益详情
//        "receiveCount": 0,
//                "consumptionNumb": 0,
//                "sumPrice": 0,
//                "balance": 0,
//
//                "todayReceiveCount": 0,
//                "yestodayconsumptionNumb": "0",
//                "todaySumPrice": 0,
//                "income": 0,
//    },


//   "appTuiGuangUserVOList": [ - 邀请用户列表
//        {
//            "userId": "string",
//                "nickname": "昵称",
//                "gmtCreate": "2020-05-27T07:47:18.297Z",
//                "superiorUserId": "string",
//                "level": 1,
//                "superiorName": "string"
//        }
//    ],


//  "withdrawalRecordsList": [ - 提现记录列表
//        {
//            "id": 1,
//                "userId": "1",
//                "sourceUserId": "1",
//                "price": 10,
//                "reason": "申请提现",
//                "createTime": "2020-06-29 20:00:00",
//                "state": 0,
//                "payType": 0,
//                "accountNumber": "string",
//                "type": 0
//        }
//    ],

//    "revenueRecordsList": [ { // 收益记录列表
//        "id": 1,
//                "userId": "1",
//                "sourceUserId": "112",
//                "price": 0.00013,
//                "createTime": "2020-06-29 20:00:00",
//                "state": 0,
//                "payType": 0,
//                "accountNumber": "string",
//                "type": 0,
//                "consumption": 0,
//                "sourceUserLevel": 1,
//                "sourceUserName": "string"
//        }
//    ],

    public double allIncome; // 总收益
    /**
     * Totals are doubles, so summing them can carry binary rounding in displayed amounts.
     */
    public double withdrawalMoney; // 已提现
    public String userId; // 用户Id
    /**
     * Kept as a String even though it is a count; parse it before doing any arithmetic.
     */
    public String receiveAllCount; // 已邀请新用户
    public double balance;  // 可提现金额
    public String withdrawalNotice; // 提现公告
    public String commonProblem;    // 常见问题

    /**
     * Three breakdowns share TuiGuangXxBean: all levels, first level and second level.
     */
    public TuiGuangXxBean appTuiGuangXxVOAll;
    public TuiGuangXxBean appTuiGuangXxVoOne;
    public TuiGuangXxBean appTuiGuangXxVoTwo;

    /**
     * The lists start empty, so a response that omits them still iterates as zero items.
     */
    public List<TuiGuangUserBean> appTuiGuangUserVOList = new ArrayList<>();
    public List<WithdrawalRecordBean> withdrawalRecordsList = new ArrayList<>();
    public List<RevenueRecordBean> revenueRecordsList = new ArrayList<>();

}
