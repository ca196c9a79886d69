/*
 * A LinearLayout whose touch dispatch can be taken over by a listener. When a listener is set, the
 * listener's answer is returned and the normal LinearLayout dispatch to children is skipped
 * entirely.
 */
package com.example.administrator.picturetransliteration.common.frame.view.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.example.administrator.picturetransliteration.common.frame.view.msg.listener.DispatchTouchEventListener;

public class MsgItemRoot extends LinearLayout {
    private DispatchTouchEventListener dispatchTouchEventListener;

    public MsgItemRoot(Context context) {
        super(context);
    }

    public MsgItemRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passing null to the setter restores the ordinary LinearLayout handling.
        if (dispatchTouchEventListener != null) {
            return dispatchTouchEventListener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
        this.dispatchTouchEventListener = dispatchTouchEventListener;
    }
}
