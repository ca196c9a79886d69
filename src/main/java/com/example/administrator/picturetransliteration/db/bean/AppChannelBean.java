package com.example.administrator.picturetransliteration.db.bean;

/**
 * Feature switches for the app channel (/app_channel/get): 1 shows the entry, 0 hides it.
 */
public class AppChannelBean {

    /**
     * There are no setters, so only the parsed response fills these. A missing key leaves 0.
     */
    private int reportStatus;
    private int freeMyStatus;
    private int promotionMoneyMtatus;

    public int getReportStatus() {
        return reportStatus;
    }

    public int getFreeMyStatus() {
        return freeMyStatus;
    }

    public int getPromotionMoneyMtatus() {
        return promotionMoneyMtatus;
    }
}
