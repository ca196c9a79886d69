/*
 * Serializable membership plan with price, originalPrice, duration texts and averages;
 * taskDistributionList starts empty and holds VipTaskModel items, which are also Serializable, so
 * a plan serializes with its list.
 */
package com.example.administrator.picturetransliteration.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipModel  implements Serializable{

    public long id;
    public String name;
    public int type;
    public int companyType;
    public String company;
    public String number;
    public double price;
    public double originalPrice;
    public String durationr;
    public String duration;
    public double average;
    public String averageName;
    public int receiveCount;
    public int isChoice;
    public List<VipTaskModel> taskDistributionList = new ArrayList<>();
}
