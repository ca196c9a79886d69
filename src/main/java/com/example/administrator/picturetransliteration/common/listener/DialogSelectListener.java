package com.example.administrator.picturetransliteration.common.listener;

import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SelectEntity;

/**
 * ================================================
 * 文本对话框按钮监听
 * <p>
 * ================================================
 */
public interface DialogSelectListener {
    /**
     * 选择的实体数据
     *
     * @param entity 实体数据
     */
    void select(SelectEntity entity);
}
