/*
 * Lets a right swipe over a RelativeLayout act as back. Moves are measured from the touch-down
 * point, and rightward moves that are mostly horizontal are consumed before children see them. On
 * release, a swipe of more than 80 px with vertical drift under half of it calls the
 * ScrollRightBackListener. With no listener, the host gets BaseActivity's leftClick when it is a
 * BaseActivity and is finished otherwise. Setting disable turns all of this off.
 */
package com.example.administrator.picturetransliteration.common.frame.view.back;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.example.administrator.picturetransliteration.ui.BaseActivity;

public class RightFinishRelativeLayout extends RelativeLayout {

    private static final String TAG = "HFFinishRelativeLayout";
    /**
     * 是否禁用右划返回效果
     */
    public boolean disable = false;

    public RightFinishRelativeLayout(Context context) {
        super(context);
    }

    public RightFinishRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ScrollRightBackListener scrollRightFinishListener;

    public void setScrollRightFinishListener(ScrollRightBackListener scrollRightFinishListener) {
        this.scrollRightFinishListener = scrollRightFinishListener;
    }

    float lastRawY;
    /**
     * Updated only on ACTION_DOWN, so every delta below spans the whole gesture so far.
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
                            // Consumed without reaching children, e.g. deltaX 30 with deltaY 10
                            // (15 − 10 > 0); deltaY 20 would let children scroll instead.
                            return true;
                        } else {
                            return super.dispatchTouchEvent(ev);
                        }
                    } else if (deltaX >= -5 && deltaX <= 5 && deltaY >= -5 && deltaY <= 5) {
                        // A jitter of up to 5 px on both axes is passed on just as leftward moves
                        // are.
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
                            // Example: deltaX 120 with deltaY 40 gives 60 − 40 > 0 and lands here;
                            // deltaX of exactly 80 never does.
                            if (scrollRightFinishListener != null) {
                                scrollRightFinishListener.onBack();
                            } else {
                                // Without a listener the context must be an Activity, or this cast
                                // fails.
                                Activity context = (Activity) getContext();
                                if (context instanceof BaseActivity) {
                                    ((BaseActivity) context).leftClick();
                                } else {
                                    context.finish();
                                }
                            }
                            // Children are skipped for this ACTION_UP, since super is not called.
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

        // Handles ACTION_DOWN after its position is stored, any unmatched action such as
        // ACTION_CANCEL, and all events while disable is true.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true makes the layout take ACTION_DOWN when no child does, so the rest of the
        // gesture still arrives here.
        return true;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
