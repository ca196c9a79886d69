/*
 * Collects a user's income figures: money totals as doubles, three TuiGuangXxBean summaries and
 * three record lists.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IncomeDetailsBean implements Serializable {

    /**
     * appTuiGuangXxVOAll : {"income":100,"sumPrice":100000,"consumptionNumb":1,"receiveCount":100}
     * appTuiGuangXxVoOne : {"income":50,"sumPrice":10000,"consumptionNumb":1,"receiveCount":10}
     * appTuiGuangXxVoTwo : {"income":20,"sumPrice":10000,"consumptionNumb":1,"receiveCount":10}
     * withdrawalMoney : 0
     * balance : 1
     * allIncome : 9999999999
     * revenueRecordsList : [{"content":"购买了toB会员","type":1,"createTime":"2020-02-29 13:26:58","payType":1,"price":-99}]
     * allIncome :
     * freezeMoney :
     * withdrawalMoney :
     * balance :
     * userId : 1231245
     * refuseReason :
     * withdrawalRecords :
     * receiveAllCount : 3
     * gmtCreate
     */

    public double withdrawalMoney;
    public double balance;
    public double allIncome;
    public String userId;
    /**
     * Kept as a String, though the sample shows a number such as 3.
     */
    public String receiveAllCount;
    public String withdrawalNotice;
    public String commonProblem;

    /**
     * These three summaries have no initial value and stay null until assigned.
     */
    public TuiGuangXxBean appTuiGuangXxVOAll;
    public TuiGuangXxBean appTuiGuangXxVoOne;
    public TuiGuangXxBean appTuiGuangXxVoTwo;
    /**
     * Each record list starts empty rather than null, so it can be looped over before it is
     * filled.
     */
    public List<TuiGuangUserBean> appTuiGuangUserVOList = new ArrayList<>();
    public List<WithdrawalRecordBean> withdrawalRecordsList = new ArrayList<>();
    public List<RevenueRecordBean> revenueRecordsList = new ArrayList<>();
}
