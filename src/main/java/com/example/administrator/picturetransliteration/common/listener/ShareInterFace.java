package com.example.administrator.picturetransliteration.common.listener;

/**
 * ================================================
 * 分享回调
 * <p>
 * ================================================
 */
public abstract class ShareInterFace {
    /**
     * 分享
     */
    public void share() {
    }


    /**
     * 成功
     */
    public void onComplete() {
    }

    /**
     * 完成之后
     */
    public void onRedComplete() {
    }

    /**
     * 取消分享
     */
    public void onCancel() {
    }

    /**
     * 分享失败
     */
    public void onError() {
    }
}
