package com.example.administrator.picturetransliteration.db.bean.bean;

public class LanguageBean {

//    "chineseName": "中国人",
//            "code": "zh-CN",
//            "englishName": "Chinese",
//            "initial": "Z"

    public String chineseName;
    /**
     * The sample key is "code" while this field is languageCode, so a parser matching by name
     * leaves it null unless mapped.
     */
    public String languageCode;
    public String englishName;
    public String initial;

}
