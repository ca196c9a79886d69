/*
 * Two int state fields, one per payment method named in the fields.
 */
package com.example.administrator.picturetransliteration.db.model;

public class PayTypeModel {

    public int alipayState;
    public int wecatState;
}
