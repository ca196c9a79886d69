package com.example.administrator.picturetransliteration.common.listener;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 长按弹框监听
 */
public interface LongPopClickListener {
    /**
     * 点击item
     *
     * @param popupWindow
     * @param view
     * @param resId the string resource of the tapped item
     */
    void onClick(PopupWindow popupWindow, View view, int resId);
}
