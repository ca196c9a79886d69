/*
 * A text view that shows a loading indicator by cycling its text through zero to five dots. start
 * posts this Runnable after one second. run then advances the dots and reposts itself every SPEED
 * milliseconds. It does so only while the window has focus, so losing focus ends the chain until
 * start is called again. stop removes any pending post.
 */
package com.example.administrator.picturetransliteration.common.frame.view.text;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextLoadView extends AppCompatTextView implements Runnable {

    private final int SPEED = 400;
    String dotStr = "";
    private Handler handler;

    public TextLoadView(Context context) {
        super(context);
    }

    public TextLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void run() {
        if (super.hasWindowFocus()) {
            //制造loading动画
            postInvalidate();
            // Lengths 0 to 4 each grow by one dot and anything else resets to empty, a six-step
            // cycle lasting 2.4 s at 400 ms per step.
            if (dotStr.length() == 0) {
                dotStr = ".";
            } else if (dotStr.length() == 1) {
                dotStr = "..";
            } else if (dotStr.length() == 2) {
                dotStr = "...";
            } else if (dotStr.length() == 3) {
                dotStr = "....";
            } else if (dotStr.length() == 4) {
                dotStr = ".....";
            } else {
                dotStr = "";
            }
            setText(dotStr);
            handler.postDelayed(this, SPEED);
        }
    }

    public void stop() {
        //移除handler中本runnable的回调
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    public void start() {
        //创建handler对象
        if (handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so start must run on
            // such a thread, normally the UI thread.
            handler = new Handler();
        }
        // A chain already running is replaced, not doubled.
        handler.removeCallbacks(this);
        //将runnable对象加入到handler队列，1000毫秒后执行
        handler.postDelayed(this, 1000);
    }
}
