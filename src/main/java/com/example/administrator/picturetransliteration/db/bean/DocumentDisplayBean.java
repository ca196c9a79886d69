package com.example.administrator.picturetransliteration.db.bean;

/**
 * A document found on the device: its file name and absolute path.
 */
public class DocumentDisplayBean {

    /**
     * name is the file name. file is the absolute path.
     */
    public String name;
    public String file;

    /**
     * Nothing is checked, and null is kept as given.
     */
    public DocumentDisplayBean(String name, String file) {
        this.name = name;
        this.file = file;
    }
}
