package com.example.administrator.picturetransliteration.db.bean;

/**
 * description：关于我们 (/sys_aboutus/get)
 */
public class AppDataBean {
    /**
     * 公司名称，显示在启动页底部
     */
    public String companyName;
}
