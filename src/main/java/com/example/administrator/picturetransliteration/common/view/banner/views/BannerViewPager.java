package com.example.administrator.picturetransliteration.common.view.banner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a ViewPager of pictures loaded with Glide from URLs, with indicator points drawn
 * along the bottom and an optional timer that moves to the next page, wrapping from the last page
 * to the first. Configure it with the chain initBanner(...)...finishConfig(), then
 * addBannerListener(...).
 */
public class BannerViewPager extends ViewPager {

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    /**
     * The main looper runs the timer on the UI thread, where setCurrentItem has to be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<String> urls = new ArrayList<>();
    private boolean isGallery;
    private boolean showPoint;
    private float pointSpacing;
    private int interval;
    private boolean timerRunning;
    private OnClickBannerListener bannerListener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // A run that is already under way after stopTimer returns without posting itself
            // again.
            if (!timerRunning) {
                return;
            }
            int count = urls.size();
            if (count > 1) {
                // With 3 pages the timer goes 0, 1, 2, 0.
                int next = (getCurrentItem() + 1) % count;
                // Wrapping back to the first page jumps instead of scrolling past every page.
                setCurrentItem(next, next != 0);
            }
            // The runnable posts itself again, so the chain ends only through stopTimer or
            // removeCallbacks.
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // ViewPager skips onDraw unless told otherwise; the points are drawn in dispatchDraw.
        setWillNotDraw(false);
    }

    /**
     * @param list      image URLs, one page each
     * @param isGallery show the neighbouring pages at the sides (with addPageMargin)
     */
    public BannerViewPager initBanner(List<String> list, boolean isGallery) {
        // This stops any timer from an earlier setup; finishConfig starts it again.
        stopTimer();
        urls.clear();
        if (list != null) {
            urls.addAll(list);
        }
        this.isGallery = isGallery;
        return this;
    }

    /**
     * @param sideMargin dp left free at each side for the neighbouring pages (gallery mode only)
     * @param pageMargin dp between two pages
     */
    public BannerViewPager addPageMargin(int sideMargin, int pageMargin) {
        // isGallery is read here, so initBanner must be called before addPageMargin.
        if (isGallery) {
            int side = (int) (sideMargin * density);
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
            setClipToPadding(false);
        }
        setPageMargin((int) (pageMargin * density));
        return this;
    }

    /**
     * Shows the indicator points, centred along the bottom.
     *
     * @param spacing dp between two points
     */
    public BannerViewPager addPoint(int spacing) {
        showPoint = true;
        // This is the gap between the edges of two points, each of which has a 3 dp radius.
        pointSpacing = spacing * density;
        return this;
    }

    /**
     * @param time ms between two page changes
     */
    public BannerViewPager addStartTimer(int time) {
        // Zero or less means no timer. The same value also sets the delay before the timer resumes
        // after a touch.
        interval = time;
        return this;
    }

    /**
     * Builds the pages and starts the timer, if one was added.
     */
    public BannerViewPager finishConfig() {
        setAdapter(new BannerAdapter());
        // Between 1 and 3 pages are kept on each side: 0 urls give 1, 2 give 2, 10 give 3.
        setOffscreenPageLimit(Math.max(1, Math.min(urls.size(), 3)));
        startTimer();
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    private void startTimer() {
        handler.removeCallbacks(advance);
        // The timer runs only with a positive interval and more than one page.
        if (interval > 0 && urls.size() > 1) {
            timerRunning = true;
            handler.postDelayed(advance, interval);
        }
    }

    public void stopTimer() {
        timerRunning = false;
        handler.removeCallbacks(advance);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timer pauses while the user holds a page and resumes on release.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The pending step is removed but timerRunning is kept, so releasing the page can
            // resume the timer.
            handler.removeCallbacks(advance);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && timerRunning) {
            // The timer resumes with a full interval counted from the release.
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // While detached nothing is posted. timerRunning is kept, so onAttachedToWindow restarts
        // the timer.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerRunning) {
            handler.removeCallbacks(advance);
            handler.postDelayed(advance, interval);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = urls.size();
        if (!showPoint || count < 2) {
            return;
        }
        float radius = 3 * density;
        float step = radius * 2 + pointSpacing;
        // With density 2, radius is 6 and spacing 8 dp is 16, so step is 28. Four points span 84,
        // so the first centre is 42 px left of the middle.
        float total = step * (count - 1);
        // The canvas scrolls with the pages, so the points are offset by the scroll position.
        float startX = getScrollX() + getWidth() / 2f - total / 2;
        float y = getHeight() - 10 * density - radius;
        for (int i = 0; i < count; i++) {
            // The current page's point is opaque white; the others are half transparent.
            pointPaint.setColor(i == getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + i * step, y, radius, pointPaint);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Every page gets a new ImageView, and destroyItem removes it. A page that falls
            // outside the offscreen limit is therefore loaded through Glide again.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(container.getContext()).load(urls.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after finishConfig still
                    // works. position is the index into the URL list.
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
