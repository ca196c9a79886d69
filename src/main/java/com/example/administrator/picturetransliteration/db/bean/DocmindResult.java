/*
 * Holds conversion output URLs and a status code; status is a String, so compare it with "1"
 * rather than the number 1.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.util.ArrayList;
import java.util.List;

public class DocmindResult {
    public List<String> imageurls = new ArrayList<>();
    public String fileurl;
    public String pdfurl;
    /**
     * 识别状态（0 -- 转换进行中    1 -- 转换成功   -1 -- 转换失败）
     * */
    public String status;

}
