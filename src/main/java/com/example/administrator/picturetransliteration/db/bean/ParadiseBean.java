/*
 * Holds one named section with a visibility flag, a line number and its ParadiseDetailsBean
 * entries, which start as an empty list.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParadiseBean implements Serializable {
    public int isShow;
    public String name;
    public int  lineNumber;
    public List<ParadiseDetailsBean> paradiseList = new ArrayList<>();
}
