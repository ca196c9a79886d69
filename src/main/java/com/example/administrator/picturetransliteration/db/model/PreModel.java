/*
 * Serializable question entry with its content and answer, linked by classificationId and carrying
 * an int showStatus.
 */
package com.example.administrator.picturetransliteration.db.model;

import java.io.Serializable;

public class PreModel  implements Serializable {

    public String createTime;
    public long id;
    public long classificationId;
    public String logo;
    public int showStatus;
    public String questionContent;
    public String questionAnswer;

}
