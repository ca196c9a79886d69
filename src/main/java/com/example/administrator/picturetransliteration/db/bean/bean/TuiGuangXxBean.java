/*
 * Holds promotion totals and daily figures for one tier; IncomeDetailsBean keeps three of them,
 * for all users, the first level and the second level.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

/**
 * 推广信息
 */

public class TuiGuangXxBean implements Serializable {

    public double sumPrice;  // 已提现金额
    public int receiveCount;    // 邀请人数
    public int consumptionNumb; // 总人数
    public double income;   // 总收益

    public double todaySumPrice;  // 今日已提现金额
    public int todayReceiveCount;    // 昨日新增人数
    public String todayconsumptionNumb; // 昨日提现用户个数
    public double todayIncome;   // 昨日收益

}
