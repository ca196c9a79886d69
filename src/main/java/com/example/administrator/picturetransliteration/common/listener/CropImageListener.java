package com.example.administrator.picturetransliteration.common.listener;

/**
 * 图片裁剪
 */
public interface CropImageListener {
    /**
     * 是否移动图片
     *
     * @param isTouch
     */
    void touch(Boolean isTouch);
}
