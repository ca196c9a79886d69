/*
 * Data holder for an order record, with public fields and no behavior. Several String fields start
 * as empty strings and payPrice starts at 0, so they hold those values until they are assigned.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.entity;

public class FeedBackOrderBean {
    
    public String id;
    
    public String orderNo;//订单号

    public String newType;
    public String userId;//用户id
    public int payType;//支付方式


    public String itemName="";//商品名称
    public double price;//商品订单价格

    public double payPrice=0;//支付金额

    public String payTime="";//支付时间
    
    public String gmtCreate="";
    public String gmtModifie="";

    public String status;//状态

    public String type;

    public String isDeleted;//是否删除
    public String taskDisId="";
    public String duration="";
    public String companyType="";

}
