/*
 * Holds the PopularizeList entries, which start as an empty list, plus two display flags.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.util.ArrayList;
import java.util.List;

public class PopularizeBean {
    public List<PopularizeList> popularizeList = new ArrayList<>();
    /**
     * 我的页面  1  展示 0 不展示
     * */
    public int myState;
    /**
     * 首页跳转页面   1  展示 0 不展示
     * */
  public int homeState;
}
