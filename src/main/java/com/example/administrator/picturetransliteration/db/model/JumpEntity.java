package com.example.administrator.picturetransliteration.db.model;

/**
 * link_title nests a TxtEntity; key2 may arrive as null, per the sample above.
 */
public class JumpEntity {

    /**
     * key1 : WXPayEntryActivity
     * page : 2
     * link_title : {"text":"立即点击","color":"#115530"}
     * key2 : null
     */

    public String key1;
    public String page;
    public TxtEntity link_title;
    public String key2;
}
