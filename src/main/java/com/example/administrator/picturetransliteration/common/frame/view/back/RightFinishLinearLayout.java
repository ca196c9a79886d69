/*
 * Turns a rightward swipe across the layout into a back action. dispatchTouchEvent records where
 * the touch went down and consumes rightward moves that are mostly horizontal, so children do not
 * react to them. On release it calls the ScrollRightBackListener, or finishes the host Activity
 * when none is set, if the finger went more than 80 px right with little vertical drift. While
 * disable is true, every event goes straight to the superclass.
 */
package com.example.administrator.picturetransliteration.common.frame.view.back;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class RightFinishLinearLayout extends LinearLayout {

    private static final String TAG = "HFFinishRelativeLayout";
    /**
     * 是否禁用右划返回效果
     */
    public boolean disable = false;

    public RightFinishLinearLayout(Context context) {
        super(context);
    }

    public RightFinishLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ScrollRightBackListener scrollRightFinishListener;

    public void setScrollRightFinishListener(ScrollRightBackListener scrollRightFinishListener) {
        this.scrollRightFinishListener = scrollRightFinishListener;
    }

    float lastRawY;
    /**
     * Set only on ACTION_DOWN, so each move and release is measured from where the gesture began,
     * not from the previous event.
     */
    float lastRawX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!disable) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = ev.getRawX();
                    lastRawY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float rawX = ev.getRawX();
                    float rawY = ev.getRawY();
                    float deltaX = rawX - lastRawX;
                    float deltaY = rawY - lastRawY;
                    //手势向右时
                    if (deltaX > 0) {
                        //纵向滑动距离小于向右滑动距离的一半时拦截，不交给子view
                        if (deltaX / 2 - (deltaY < 0 ? -deltaY : deltaY) > 0) {
                            // Returning true without calling super hides this move from children,
                            // e.g. deltaX 40 with deltaY 15 gives 20 − 15 > 0.
                            return true;
                        } else {
                            return super.dispatchTouchEvent(ev);
                        }
                    } else if (deltaX >= -5 && deltaX <= 5 && deltaY >= -5 && deltaY <= 5) {
                        // Moves within 5 px on both axes, like leftward moves, reach children
                        // unchanged.
                        return super.dispatchTouchEvent(ev);
                    } else {
                        //左划
                        return super.dispatchTouchEvent(ev);
                    }
                }
                case MotionEvent.ACTION_UP: {
                    float rawX = ev.getRawX();
                    float rawY = ev.getRawY();
                    float deltaX = rawX - lastRawX;
                    float deltaY = rawY - lastRawY;
                    //如果手势向右,则让其退出
                    if (deltaX > 80) {
                        //如果是向下的滑动的距离要小于向右滑动的距离的一半才能触发finish()
                        if (deltaX / 2 - (deltaY < 0 ? -deltaY : deltaY) > 0) {
                            // Reached when e.g. deltaX 100 and deltaY 30 (50 − 30 > 0); deltaY 60,
                            // or deltaX of exactly 80, hands the release to children instead.
                            // Without a listener the context must be an Activity, or the cast
                            // fails.
                            if (scrollRightFinishListener != null) {
                                scrollRightFinishListener.onBack();
                            } else {
                                ((Activity) getContext()).finish();
                            }
                            // Returns without dispatching, so children never receive this
                            // ACTION_UP.
                            return false;
                        } else {
                            //向右滑动不明显，交给子view
                                return super.dispatchTouchEvent(ev);
                        }
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
        }
        // Reached after recording ACTION_DOWN, for actions not matched above such as
        // ACTION_CANCEL, and for every event while disable is true.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every touch that reaches the layout makes it the target on ACTION_DOWN even
        // over children that ignore touches, so the later MOVE and UP still pass through
        // dispatchTouchEvent.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
