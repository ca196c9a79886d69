/*
 * Holds poster adverts in an AdvertBean list that starts empty, plus two integer open flags.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectPorstBean {
    /**
     * 海报
     * */
    public List<AdvertBean> porstList = new ArrayList<>();
    public  int isOpenPlatform;
    public int isOpenTripartite;
}
