/*
 * Holds one promotion category: its name, how many ParadiseDetailsBean items fit in each row, a
 * visibility flag, and the items themselves.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParadiseBean implements Serializable {
    public String name;     // 一级分类名称
    public int lineNumber;  // 每行多少个
    public int isShow;      // 是否显示（1是，0否）
    public List<ParadiseDetailsBean> paradiseList = new ArrayList<>();

}
