package com.example.administrator.picturetransliteration.common.frame.dialog.entity;

/**
 * One option in a select dialog: its id and the text shown.
 */
public class SelectEntity {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
