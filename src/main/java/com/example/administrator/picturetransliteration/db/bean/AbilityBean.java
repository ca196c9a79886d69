package com.example.administrator.picturetransliteration.db.bean;

/**
 * numb is the remaining count out of completeNumber; isShow 1 displays these counts.
 */
public class AbilityBean {

    /**
     * id : 2
     * ability : 快速报告
     * synopsis :
     * power : 1
     * numb :
     * completeNumber : 2
     * isShow : 1
     */

    public int id;
    public String ability;
    public String synopsis;
    public int power;
    /**
     * 剩余次数
     */
    public int numb;
    /**
     * 总次数
     * */
    public int completeNumber;
    /**
     * 是否显示功能次数  1是 0 否
     * */
    public int isShow;
    public int isContinue;
    public int isNotes;
}
