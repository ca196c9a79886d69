// Stand-in for SmartRefreshLayout 2's com.scwang.smart.refresh.layout.SmartRefreshLayout (the served
// refresh-layout-kernel still needs android.support). A FrameLayout around one content child:
// pulling down at the top of the content and letting go past a threshold starts a refresh; pulling
// up at its end, or scrolling a nested-scrolling child (RecyclerView) to its end, starts a load
// more when that is enabled. finishRefresh / finishLoadMore end them.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * No header or footer view is added here, whereas the library shows one while pulling, refreshing
 * and loading.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    /** Set once load more is switched on or off by hand; a load-more listener no longer switches it on. */
    protected boolean mManualLoadMore = false;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected boolean mRefreshing;
    protected boolean mLoading;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float lastY;
    private boolean dragging;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    /**
     * Only clears the flag here; the library also closes its header, with an animation.
     */
    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    private void startRefresh() {
        if (mEnableRefresh && !mRefreshing && !mLoading) {
            mRefreshing = true;
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        }
    }

    private void startLoadMore() {
        if (mEnableLoadMore && !mLoading && !mRefreshing) {
            mLoading = true;
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        }
    }

    // ---- pull gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View target = scrollTarget();
                if (dy > touchSlop && mEnableRefresh && !mRefreshing && !target.canScrollVertically(-1)
                        || dy < -touchSlop && mEnableLoadMore && !mLoading && !target.canScrollVertically(1)) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The content follows the finger at half speed.
                    offset += (ev.getY() - lastY) / 2;
                    lastY = ev.getY();
                    moveContent(offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (release && offset >= triggerDistance) {
                        startRefresh();
                    } else if (release && offset <= -triggerDistance) {
                        startLoadMore();
                    }
                    // The content snaps back at once on release here, while the library animates
                    // it and keeps the header or footer open until finishRefresh or
                    // finishLoadMore.
                    dragging = false;
                    offset = 0;
                    moveContent(0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void moveContent(float y) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(y);
        }
    }

    /** The scrolling view in the content: the content itself or its first scrolling descendant. */
    private View scrollTarget() {
        View content = getChildCount() > 0 ? getChildAt(0) : this;
        View found = findScrolling(content);
        return found != null ? found : content;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- nested scrolling: a RecyclerView scrolled to its end loads more ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if ((dyConsumed > 0 || dyUnconsumed > 0) && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }
}
