/*
 * Holds one document conversion result: a status, plus time-limited links to the original file, to
 * its PDF form and to a list of per-page images.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里返回的数据格式
 */
public class DocmindResult {
//    "fileurl":"原始文档的访问链接，文档链接的有效期是24小时。",
//            "pdfurl":"文档转换成PDF的访问链接，文档链接的有效期是24小时。",
//            "imageurls":"文档每一页转换成的图片的链接。该参数是一个字符串列表。 链接的有效期是24小时。",
//            "status": "转换状态，状态说明如下表所示。",

    public String status;

    public String fileurl;

    public String pdfurl;

    public List<String> imageurls = new ArrayList<>();
}
