package com.example.administrator.picturetransliteration.db.bean;

public class ExampleBean {
    public long id;
    /**
     *样本 A 或者 B
     * */
    public String example;
    /**
     * 结果  N  0 否  Y 1 是
     * */
    public String result;
    /**
     * resultText starts as an empty string, not null.
     */
    public String resultText = "";
    /**
     * 1好评  2差评
     * */
    public int type;
}
