/*
 * Public-field purchase record tying userId to vipId and vipName, with price as a double, an int
 * duration with units text, and int status codes.
 */
package com.example.administrator.picturetransliteration.db.model;

public class PayModel {

    public long id;
    public long userId;
    public long vipId;
    public String vipName;
    public  int payType;
    public double price;
    public int duration;
    public String units;
    public String expTime;
    public String orderNo;
    public int isAll;
    public int status;
    public String createTime;
}
