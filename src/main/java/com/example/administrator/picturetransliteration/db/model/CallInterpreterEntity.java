package com.example.administrator.picturetransliteration.db.model;

/**
 * Carries the identifiers a call returns; room_id serves as the unique call credential.
 */
public class CallInterpreterEntity {

    // 用作唯一呼叫ID，做凭证用
    public long room_id;
    // 通话记录编号
    public long record_id;
    // 应用自定义的信息，由应用后台和 App 协定
    public String service;
    // 余额
    public String balance;
    // 是否产生错误
    public int error_type;
    // 免费时长，选填，非必传参数，不传则没有
    public int minute;
}
