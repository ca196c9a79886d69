package com.example.administrator.picturetransliteration.common.listener;

/**
 * 对话框dismiss监听
 */
public interface DialogDismissListener {
    /**
     * 对话框dismiss监听
     */
    void dismiss();
}
