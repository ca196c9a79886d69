package com.example.administrator.picturetransliteration.common.frame.permission.entity;

/**
 * A permission to ask for, with the title and explanation shown before the system prompt.
 */
public class PermissonEntity {

    public String title;
    public String content;
    public String perm;

    public String getPerm() {
        return perm;
    }
}
