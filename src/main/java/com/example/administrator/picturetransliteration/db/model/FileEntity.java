package com.example.administrator.picturetransliteration.db.model;

/**
 * A file to upload: the local path, the network path the server returns, and the upload progress.
 */
public class FileEntity {

    private String localpath;
    /**
     * Null until set. A remote source sets it directly with no upload.
     */
    private String netpath;
    /**
     * Set to 0 before an upload starts.
     */
    private int progress;

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getNetpath() {
        return netpath;
    }

    public void setNetpath(String netpath) {
        this.netpath = netpath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
