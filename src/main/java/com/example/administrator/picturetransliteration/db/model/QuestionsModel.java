/*
 * Serializable question category holding its PreModel entries; preList starts empty, and because
 * PreModel is Serializable the whole list can be serialized.
 */
package com.example.administrator.picturetransliteration.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionsModel implements Serializable {

    public String createTime;
    public long id;
    public int showStatus;
    public String classification;



    public List<PreModel> preList = new ArrayList<>();
}
