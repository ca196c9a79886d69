package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class WithdrawalRecordBean implements Serializable {

    /**
     * createTime : 2020-03-13 15:35:56
     * price : 100
     * state : 1
     * payType : 1
     */

    public String userId;
    public String accountNumber;
    public String createTime;
    /**
     * price is a double, so totals of withdrawals can carry rounding error; ids are Strings.
     */
    public double price;
    /**
     * 状态  0待审核 1提现中  2提现成功  3提现失败
     * */
    public int state;
    /**
     * 支付方式 1微信  2支付宝
     * */
    public int payType;
    public String id;
    public String reason;
    public int type;
    public String sourceUserId;
}
