package com.example.administrator.picturetransliteration.common.listener;

/**
 * ================================================
 * 文件下载监听回调
 * <p>
 * ================================================
 */
public abstract class FileCallbackInterFace {
    /**
     * 重载
     *
     * @param position 位置
     */
    public void position(int position) {
    }

    /**
     * Public and never written by any method of this class; subclasses or callers keep their own
     * progress value here alongside the progress(int) callback.
     */
    public int progress;

    /**
     * 进度条
     */
    public void progress(int progress) {
    }

    /**
     * 成功
     *
     * @param url 文件Url
     */
    public void success(String url, String modularType) {
    }

    /**
     * 成功
     *
     * @param url 文件Url
     */
    public void success(String url) {
    }

    /**
     * 成功
     */
    public void success() {
    }

    /**
     * 失败
     *
     * @param code 失败code
     * @param msg  失败提示
     */
    public void fail(int code, String msg) {
    }

    /**
     * 失败
     */
    public void fail() {
    }

}
