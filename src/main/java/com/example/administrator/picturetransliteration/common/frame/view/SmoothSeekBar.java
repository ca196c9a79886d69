/*
 * Animates this SeekBar's progress with tasks posted to the view's message queue. smoothProgressTo
 * and smoothProgressFromTo post a task that moves the bar by a fixed step every 20 ms until it
 * reaches the target. smoothProgressStart posts a separate task that climbs along an arctangent
 * curve until smoothProgressStop removes it. Each entry point removes its own earlier task, kept
 * in currentUpdateTask or currentSmoothTask, before posting a new one, but the two kinds are
 * tracked apart and can run at the same time.
 */
package com.example.administrator.picturetransliteration.common.frame.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.example.administrator.picturetransliteration.R;

public class SmoothSeekBar extends AppCompatSeekBar {
    public static final int MAX = 200;
    /**
     * Matches the 20 ms tick of the step task, so a shorter duration skips animation.
     */
    public static final int DELAY = 20;

    public SmoothSeekBar(Context context) {
        super(context);
        init();
    }

    public SmoothSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmoothSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the 0..200 range and the drawables are the same however the
     * bar is created.
     */
    private void init() {
        setMax(MAX);
        setPadding(-1, -1, -1, -1);
        setProgressDrawable(getResources().getDrawable(R.drawable.smoothseekbar_layers));
        setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
    }

    /**
     * The step task now queued, kept so the next call can remove it before posting its
     * replacement.
     */
    private UpdateProgressRunabele currentUpdateTask;

    /**
     * 在当前进度的基础上将进度条平滑地更新到指定的进度
     * 更新时间小于20毫秒时将直接设置SeekBar的进度，否则每20毫秒匀速递增一次
     *
     * @param toProgress 更新的目标进度
     * @param deltaTime  更新所需的时间
     */
    public void smoothProgressTo(int toProgress, long deltaTime) {
        // Durations under one 20 ms tick cannot be animated, so the target is applied at once, and
        // an earlier animation is stopped so that it cannot step the bar back to its own target.
        if (deltaTime < DELAY) {
            removeCallbacks(currentUpdateTask);
            setProgress(toProgress);
            return;
        }
        try {
            removeCallbacks(currentUpdateTask);
        } catch (Exception e) {
        }

        // Starts from the bar's present progress, so a call made mid-animation continues from
        // wherever the earlier task left the bar.
        UpdateProgressRunabele updateProgressRunable =
                new UpdateProgressRunabele(getProgress(), toProgress, deltaTime);
        post(currentUpdateTask = updateProgressRunable);
    }

    /**
     * 在进度条从指定的起始进度平滑地更新到指定的进度
     * 更新时间小于20毫秒时将直接设置SeekBar的目标进度，否则每20毫秒匀速递增一次
     *
     * @param fromProgress 起始进度
     * @param toProgress   目标进度
     * @param deltaTime    更新所需的时间
     */
    public void smoothProgressFromTo(int fromProgress, int toProgress, long deltaTime) {
        if (deltaTime < DELAY) {
            removeCallbacks(currentUpdateTask);
            setProgress(toProgress);
            return;
        }
        try {
            removeCallbacks(currentUpdateTask);
        } catch (Exception e) {
        }

        // The task only adds steps to the live progress, so without this jump it would start from
        // the current value instead of fromProgress.
        setProgress(fromProgress);
        UpdateProgressRunabele updateProgressRunable =
                new UpdateProgressRunabele(fromProgress, toProgress, deltaTime);
        post(currentUpdateTask = updateProgressRunable);
    }

    private SmoothProgressRunable currentSmoothTask;

    /**
     * 平滑地启动一个无限循环进度条
     */
    public void smoothProgressStart() {
        try {
            removeCallbacks(currentSmoothTask);
        } catch (Exception e) {
        }
        // At 0.03 per 25 ms tick, time reaches 1 after about 34 ticks (roughly 0.85 s), where
        // progress is half of MAX, 100.
        SmoothProgressRunable runnable = new SmoothProgressRunable(0.03);
        post(currentSmoothTask = runnable);
    }

    /**
     * Only the curve task stops; the bar keeps whatever progress it last reached.
     */
    public void smoothProgressStop() {
        try {
            removeCallbacks(currentSmoothTask);
        } catch (Exception e) {
        }
    }

    private class SmoothProgressRunable implements Runnable {
        public static final double MIN_TIMESTEP = 0.01;
        public static final long MIN_DELAY = 25;
        private double time = 0;
        private double timeStep;

        /**
         * @param timeStep 值越大速度越快，最小为0.01
         */
        public SmoothProgressRunable(double timeStep) {
            this.timeStep = timeStep < MIN_TIMESTEP ? MIN_TIMESTEP : timeStep;
        }

        @Override
        public void run() {
            // atan 曲线使进度逐渐逼近 MAX 而不会到达
            time += timeStep;
            double progress = Math.atan(time);
            // Example: time 0.03 gives atan of about 0.03, scaled to about 3.8, and the int cast
            // shows 3; at most 199 can ever be shown.
            progress = progress * 2 / Math.PI * MAX;
            setProgress((int) progress);
            // Re-posts itself with no end condition; only smoothProgressStop or a new
            // smoothProgressStart removes it.
            postDelayed(this, MIN_DELAY);
        }
    }

    private class UpdateProgressRunabele implements Runnable {
        public static final int MIN_TIME = 20;
        private int toProgress;
        private int step;

        public UpdateProgressRunabele(int fromProgress, int toProgress, long deltaTime) {
            this.toProgress = toProgress;
            int deltaProgress = toProgress - fromProgress;
            // Step per 20 ms tick, e.g. 0 to 100 over 500 ms gives 25 ticks and step 4; 100 over
            // 300 ms gives 15 ticks and step 6 after truncation, leaving the last jump to cover
            // the rest.
            step = (int) (deltaProgress / (deltaTime / (float) MIN_TIME));
            // A change smaller than the tick count, e.g. 10 over 1000 ms, truncates to 0 and is
            // forced to ±1, so the bar still moves and simply arrives early.
            if (step == 0) {
                step = deltaProgress > 0 ? 1 : -1;
            }
        }

        @Override
        public void run() {

            // Steps only while more than a full step remains; the last partial distance, or a bar
            // already past the target, is settled by setting toProgress exactly, which also ends
            // the re-posting.
            if (step >= 0 && toProgress - getProgress() > step) {
                setProgress(getProgress() + step);
                postDelayed(this, MIN_TIME);
            } else if (step < 0 && toProgress - getProgress() < step) {
                setProgress(getProgress() + step);
                postDelayed(this, MIN_TIME);
            } else {
                setProgress(toProgress);
            }
        }
    }
}
