/*
 * Serializable tier inside a VipModel's taskDistributionList; unlike VipModel, price,
 * originalPrice and average are strings here, and isToplimit, isReceive and isChoice are int
 * flags.
 */
package com.example.administrator.picturetransliteration.db.model;

import java.io.Serializable;

public class VipTaskModel  implements Serializable{

    public long id;
    public String price;
    public String originalPrice;
    public String durationr;
    public String average;
    public int number;
    public int isToplimit;
    public int isReceive;
    public int receiveCount;
    public int isChoice;
    public int type;
    public int companyType;
    public String company;
    public String averageName;
}
