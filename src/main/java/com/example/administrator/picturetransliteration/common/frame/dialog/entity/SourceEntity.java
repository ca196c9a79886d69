package com.example.administrator.picturetransliteration.common.frame.dialog.entity;

/**
 * One filter chip (file source, speed): its id and label.
 */
public class SourceEntity {

    public int id;
    public String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
