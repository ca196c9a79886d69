package com.example.administrator.picturetransliteration.common.listener;

import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SelectEntity;

/**
 * ================================================
 * 文本对话框按钮监听
 * <p>
 * ================================================
 */
public interface PopupListener {
    /**
     * 消失
     */
    void dismiss();

    /**
     * 选择
     *
     * @param entity
     */
    void select(SelectEntity entity);
}
