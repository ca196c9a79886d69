/*
 * Callback that MsgItemRoot hands every touch event to, replacing its own dispatch.
 */
package com.example.administrator.picturetransliteration.common.frame.view.msg.listener;

import android.view.MotionEvent;

public interface DispatchTouchEventListener {
     boolean dispatchTouchEvent(MotionEvent ev);
}
