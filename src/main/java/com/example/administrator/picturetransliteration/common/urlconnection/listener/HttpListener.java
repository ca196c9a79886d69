package com.example.administrator.picturetransliteration.common.urlconnection.listener;

/**
 * Result callback for DownloadHttp's HTTP_SUCCESS / HTTP_FAIL messages, called on the main thread.
 */
public interface HttpListener {

    /**
     * Receives result on success.
     */
    void sucess(String result);

    /**
     * Receives code and msg on failure.
     */
    void fail(int code, String msg);
}
