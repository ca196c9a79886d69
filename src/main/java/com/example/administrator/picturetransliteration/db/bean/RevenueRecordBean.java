package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class RevenueRecordBean implements Serializable {

    /**
     * type : 类别 1收入  2提现 3退款
     * userId :
     * createTime : 创建时间
     * payType : 支付方式 1微信  2支付宝
     * price : 价格
     * accountNumber : 账号
     * state : 状态  0待审核 1提现中  2提现成功  3提现失败
     * sourceUserId :  来源用户ID
     * sourceUserName : 来源用户昵称
     * sourceUserLevel : 来源用户等级
     * consumption : 收益消费情况
     */

    public int type;
    public String userId;
    public String createTime;
    public int payType;
    /**
     * price is a double and can be negative, as the -99 revenue sample in IncomeDetailsBean shows;
     * id is a String.
     */
    public double price;
    public String accountNumber;
    public String id;
    public int state;
    public String sourceUserId;
    public String sourceUserName;
    public int sourceUserLevel;
    public String consumption;
}
