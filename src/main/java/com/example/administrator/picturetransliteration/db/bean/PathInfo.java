/*
 * Groups a file's name, local path and URL as three strings.
 */
package com.example.administrator.picturetransliteration.db.bean;

public class PathInfo {
    public String fileName;
    public String filePath;
    public String url;
}
