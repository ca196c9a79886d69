/*
 * Holds one entry's id, name, image, link, sort order and visibility flag.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class ParadiseDetailsBean implements Serializable{
    public String id;
    public String name;
    public String img;
    public String link;
    public int sort;
    public int isShow;
}
