package com.example.administrator.picturetransliteration.db.bean.bean;

/**
 * 条件    --  可能都没有
 */
public class AbilityBean {
    /**
     * Plain data holder filled from the server; every int field stays 0 and every String stays
     * null when its key is absent.
     */
    public int id;              // 能力ID
    public int numb;            // 序号
    public String ability;      // 能力Code
    public String synopsis;     // 概述
    public int completeNumber;  // 需要完全的条数
    /**
     * Read together with isNotes to decide whether a prompt is shown before the ability is used.
     */
    public int power;           // 权限 1 不需要 2 付费 3 广告
    public int isShow;          // 是否显示 1是 2否
    public int isNotes;         // 是否提示 根据 power  是否提示
    public int isContinue;      // 是否重复提示，1重复 2不重复
}
