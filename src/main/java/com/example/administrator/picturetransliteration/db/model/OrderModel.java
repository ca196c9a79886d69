/*
 * Public-field order record; ids and dates are strings, payPrice is a double, and newType, payType
 * and status are int codes.
 */
package com.example.administrator.picturetransliteration.db.model;

public class OrderModel {

    public String gmtCreate;
    public String id;
    public String itemName;
    public int newType;
    public String orderNo;
    public double payPrice;
    public String payTime;
    public int payType;
    public String productId;
    public int status;
}
