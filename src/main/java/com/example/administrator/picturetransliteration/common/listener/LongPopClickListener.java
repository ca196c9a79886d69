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
     * @param view
     * @param rootView
     * @param position
     */
    void onClick(PopupWindow view, View rootView, int position);
}
