package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

/**
 * One saved work (record) from user_works/list and user_works/get. imgs is a comma-separated list
 * of image paths; result holds the recognition output as JSON or text; deleteJudge is a local
 * selection mark for batch deletion and is not sent by the server. fromLang and toLang start empty:
 * a new record's save sends them as form fields, which may not be null.
 */
public class UserWorkListBean implements Serializable {

    /**
     * Serializable so a record can travel in an Intent extra. Every field type must stay
     * serializable.
     */
    private String id;
    private int type;
    private String name;
    private String imgs;
    private String result;
    /**
     * No setter, so only a parsed response fills it.
     */
    private String ocrResult;
    /** "" until set: RecordHttp.workAdd sends both as form fields, and a form field can't be null. */
    private String fromLang = "";
    private String toLang = "";
    /**
     * Kept as the server's string and never parsed here.
     */
    private String gmtCreate;
    private int state;
    /**
     * Defaults to false for every parsed record. It is carried along when the record is
     * serialized.
     */
    private boolean deleteJudge;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOcrResult() {
        return ocrResult;
    }

    public String getFromLang() {
        return fromLang;
    }

    public String getToLang() {
        return toLang;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getState() {
        return state;
    }

    public boolean isDeleteJudge() {
        return deleteJudge;
    }

    /**
     * Changes only the local mark; nothing is sent.
     */
    public void setDeleteJudge(boolean deleteJudge) {
        this.deleteJudge = deleteJudge;
    }
}
