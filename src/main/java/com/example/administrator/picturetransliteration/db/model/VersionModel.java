/*
 * Update record with a download url, appVersion text, update texts and the int flags isVersion and
 * isRemind.
 */
package com.example.administrator.picturetransliteration.db.model;

public class VersionModel {
    public long id;
    public String url;
    public int isVersion;
    public String appVersion;
    public String updateContent;
    public String versionDescription;
    public int isRemind;
}
