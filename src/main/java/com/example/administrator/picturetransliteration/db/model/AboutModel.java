/*
 * Public-field data holder for an about entry, with an int isShow flag.
 */
package com.example.administrator.picturetransliteration.db.model;

public class AboutModel {

    public long id;
    public String name;
    public String contact;
    public int isShow;
    public String createTime;
}
