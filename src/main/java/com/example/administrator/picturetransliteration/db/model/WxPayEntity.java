package com.example.administrator.picturetransliteration.db.model;

/**
 * WeChat Pay request fields; packageValue holds the JSON key "package".
 */
public class WxPayEntity {

    public String appid;
    public String noncestr;
    /**
     * package is a Java keyword, so it can't be the field name.
     */
    public String packageValue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
