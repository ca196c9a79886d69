package com.example.administrator.picturetransliteration.common.listener;

/**
 * 对话框按钮按键监听
 */
public interface DialogOnClickListener {
    /**
     * 确定
     */
    void sure();

    /**
     * 取消
     */
    void cancel();
}
