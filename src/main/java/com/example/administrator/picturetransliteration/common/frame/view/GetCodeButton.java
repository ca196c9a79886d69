package com.example.administrator.picturetransliteration.common.frame.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" button for the SMS verification screens. After a code is sent, updateCode() starts a
 * 60 second countdown: the text shows the seconds left and the button stays disabled until the
 * countdown ends, when its original text comes back.
 */
public class GetCodeButton extends AppCompatTextView {
    private static final int SECONDS = 60;
    private CharSequence originalText;
    private int secondsLeft;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finishCountdown();
            } else {
                setText(secondsLeft + "s");
                postDelayed(this, 1000);
            }
        }
    };

    public GetCodeButton(Context context) {
        super(context);
    }

    public GetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the countdown. A call while one is running restarts it from 60.
     */
    public void updateCode() {
        if (!counting) {
            originalText = getText();
            counting = true;
        }
        removeCallbacks(tick);
        secondsLeft = SECONDS;
        setEnabled(false);
        setText(secondsLeft + "s");
        postDelayed(tick, 1000);
    }

    private void finishCountdown() {
        removeCallbacks(tick);
        counting = false;
        setText(originalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending tick would keep the view alive after its screen closed.
        removeCallbacks(tick);
        if (counting) {
            finishCountdown();
        }
        super.onDetachedFromWindow();
    }
}
