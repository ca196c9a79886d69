/*
 * Adds scroll-driven preloading to SmartRefreshLayout. The listPreloading overloads watch a list
 * and call preRefresh when the user nears its end. preRefresh fires load-more early and raises
 * preloadEnable. While that flag is up, the wrapper installed by setOnLoadMoreListener drops the
 * library's own load-more callback, so the same page is not requested twice. finishRefresh or
 * finishLoadMore must be called after each load to lower the flag; otherwise every later load-more
 * is swallowed.
 */
package com.example.administrator.picturetransliteration.common.frame.view.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.view.NestedScrollingParent;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import timber.log.Timber;

public class PreRefreshLayout extends SmartRefreshLayout implements com.scwang.smart.refresh.layout.api.RefreshLayout, NestedScrollingParent {

    public PreRefreshLayout(Context context) {
        super(context);
    }

    public PreRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void listPreloading(ListView listView, final int preInt) {
        // setOnScrollListener keeps one listener, so this replaces any scroll listener already on
        // the view; the same holds for the other two overloads.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //剩余项少于preInt时预加载
                if (totalItemCount - firstVisibleItem < preInt) {
                    preRefresh();
                }
            }
        });
    }

    public void listPreloading(GridView gridView, final int preInt) {
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //剩余项少于preInt时预加载
                if (totalItemCount - firstVisibleItem < preInt) {
                    preRefresh();
                }
            }
        });
    }

    public void listPreloading(ExpandableListView listView, final int preInt) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //剩余项少于preInt时预加载
                if (totalItemCount - firstVisibleItem < preInt) {
                    preRefresh();
                }
            }
        });
    }

    /**
     * Holds the caller's listener; the library only ever sees the wrapper below.
     */
    protected OnLoadMoreListener loadMoreListener;

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                Timber.e("setOnLoadMoreListener:" + preloadEnable);
                // A load-more that arrives while a preload is in flight is ignored; otherwise it
                // is forwarded to the caller's listener.
                if (!preloadEnable) {
                    loadMoreListener.onLoadMore(refreshlayout);
                }
            }
        });
        return this;
    }

    /**
     * True from a started preload until finishRefresh or finishLoadMore.
     */
    public boolean preloadEnable = false;

    public void preRefresh() {
        Timber.e("preRefresh:" + preloadEnable);
        // Preloads only when StringUtils.checkNet passes for the application context; otherwise
        // the scroll trigger does nothing.
        if (StringUtils.checkNet(PhoneApplication.getInstance())) {
            if (!preloadEnable && mEnableLoadMore && mLoadMoreListener != null) {
                this.mLoadMoreListener.onLoadMore(this);
                // The flag is raised after the call, so the wrapper from setOnLoadMoreListener
                // still forwards this request instead of swallowing it.
                preloadEnable = true;
            }
        }
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout finishRefresh() {
        Timber.e("preRefreshfinishRefresh:" + preloadEnable);
        // Either finish call clears the flag, so the next approach to the list's end can preload
        // again.
        preloadEnable = false;
        return super.finishRefresh();
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout finishLoadMore() {
        Timber.e("preRefreshfinishLoadMore:" + preloadEnable);
        preloadEnable = false;
        return super.finishLoadMore();
    }
}
