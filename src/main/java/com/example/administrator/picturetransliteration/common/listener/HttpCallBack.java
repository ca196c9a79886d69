package com.example.administrator.picturetransliteration.common.listener;

/**
 * 网络请求回调
 *
 * @param <T>
 */
public abstract class HttpCallBack<T> {
    /**
     * 网络请求成功
     *
     * @param result 返回数据
     */
    public abstract void onSuccess(T result);

    /**
     * 网络请求失败
     *
     * @param msg 失败message
     */
    public abstract void onFailure(String msg);


    /**
     * 下载进度
     *
     * @param total   总进度
     * @param current 当前进度
     * @param isFrist 是否首次
     */
    public void onLoading(long total, long current, boolean isFrist) {
    }

    /**
     * 下载进度
     *
     * @param total    总进度
     * @param current  当前进度
     * @param networks 网络速度
     * @param isFrist  是否首次
     */
    public void onLoading(long total, long current, long networks, boolean isFrist) {
    }

    /**
     * 开始
     */
    public void onStart() {
    }
}
