/*
 * Pairs a detection result with an imgs string for submission.
 */
package com.example.administrator.picturetransliteration.db.bean;

/**
 * description：检测识别结果提交数据
 */
public class DetectObjectResultBean {
    public DetectObjectBean result;
    public String imgs;
}
