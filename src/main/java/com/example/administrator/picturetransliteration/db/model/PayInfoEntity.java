/*
 * Payment response holder with orderStr and aliParams strings, signing fields such as noncestr,
 * sign and timestamp, and numeric pay_id, pay_state and tm_id.
 */
package com.example.administrator.picturetransliteration.db.model;

public class PayInfoEntity {

    public String orderStr;
    public String aliParams;
    public String appid;
    public String noncestr;
    public long pay_id;
    public int pay_state;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public long tm_id;
}
