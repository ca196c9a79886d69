package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class TuiGuangXxBean implements Serializable {
    /**
     * income : 100
     * sumPrice : 100000
     * consumptionNumb : 1
     * receiveCount : 100
     * todayIncome : 今日收益
     * todaySumPrice : 今日消费金额
     * todayconsumptionNumb : 今日消费人数
     * todayReceiveCount : 今日好友数
     */

    public double income;
    public double sumPrice;
    public int consumptionNumb;
    public int receiveCount;
    public double todayIncome;
    public double todaySumPrice;
    /**
     * todayconsumptionNumb is a String while consumptionNumb is an int, so parse it before
     * counting.
     */
    public String todayconsumptionNumb;
    public int todayReceiveCount;
}
