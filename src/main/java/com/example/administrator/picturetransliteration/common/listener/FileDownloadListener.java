/*
 * Abstract download callback with a public cancel flag that the downloader checks between buffer
 * reads. Progress arrives as bytes read and total bytes, and the outcome as either a success
 * string or a failure message.
 */
package com.example.administrator.picturetransliteration.common.listener;

/**
 * ================================================
 * 文件下载监听
 * <p>
 * ================================================
 */
public abstract class FileDownloadListener {
    /**
     * 取消标识
     */
    public boolean cancel = false;

    /**
     * 取消
     */
    public void cancel() {
        // Cancelling does not stop the transfer at once. The read loop sees the flag on its next
        // chunk and discards that chunk.
        this.cancel = true;
    }

    /**
     * 读取进度回调
     *
     * @param hasRead       已经读取的文件流的长度
     * @param totalSize     总文件流的长度
     */
    public abstract void onLoading(long hasRead, long totalSize);

    /**
     * 成功返回
     */
    public abstract void onSuccess(String filePath);

    /**
     * 失败返回
     */
    public abstract void onFailure(String msg);

}
