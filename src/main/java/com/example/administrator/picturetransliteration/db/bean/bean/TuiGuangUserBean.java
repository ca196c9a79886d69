package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;

public class TuiGuangUserBean implements Serializable {

    public String userId;   //      "userId": "string",
    public String nickname; //      "nickname": "昵称",
    public String gmtCreate;    //      "gmtCreate": "2020-05-27T07:47:18.297Z",
    public String superiorUserId;   //      "superiorUserId": "string",
    /**
     * The level of the invited user, 1 or 2 in the sample.
     */
    public int level;   //      "level": 1,
    public String superiorName; //      "superiorName": "string"

}
