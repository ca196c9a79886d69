/*
 * Holds one selectable report option: its id, name and selected flag.
 */
package com.example.administrator.picturetransliteration.db.bean;

public class ReportBean {
    public long id;
    /**
     * 是否选中  1选中
     * */
    public int isState;
    public String name;
}
