/*
 * Ties paged requests to a list screen built from a BaseQuickAdapter and a SmartRefreshLayout. A
 * request starts with requestLoading, which puts the loading view in the adapter's empty slot. A
 * failure goes to requestFail and a success goes to updateData, and both close the refresh or
 * load-more spinner. updateData turns load-more on or off from the page size, replaces or appends
 * the items, and adds an end footer or empty view as needed. The status views come from
 * RecyclerUtils, and preloading adds a scroll listener that asks a PreRefreshLayout to load ahead.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class RequestUtitls
{

    /**
     * 开始请求
     * @param baseQuickAdapter
     * @param activity
     */
    public static void requestLoading(BaseQuickAdapter baseQuickAdapter, Activity activity){
        // setUseEmpty must be on for the adapter to show its empty view at all.
        baseQuickAdapter.setUseEmpty(true);
        baseQuickAdapter.setEmptyView(RecyclerUtils.getLoading_view(activity));
    }

    /**
     * 请求失败处理
     * @param message
     * @param page
     * @param baseQuickAdapter
     * @param smartRefreshLayout
     * @param activity
     * @param callbackInterFace
     */
    public static void requestFail(final String message, int page,final BaseQuickAdapter baseQuickAdapter,
                                   SmartRefreshLayout smartRefreshLayout, final Activity activity,final RecyclerUtils.RecyclerCallbackInterFace callbackInterFace)
    {
        // Both spinners are stopped, because the failing call may have been a pull-to-refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Page 0 replaces the list area with the error view; any other page keeps the loaded items
        // and only shows a toast.
        if (page == 0)
        {

            baseQuickAdapter.setUseEmpty(true);
            baseQuickAdapter.setEmptyView(RecyclerUtils.getFailload_view(message, activity, new RecyclerUtils.RecyclerCallbackInterFace()
            {
                @Override
                public void retry()
                {
                    // Retry first puts the loading view back and then lets the caller resend, so
                    // the error view does not stay up while the request runs.
                    requestLoading(baseQuickAdapter, activity);

                    callbackInterFace.retry();
                }
            }));

        } else
        {
            UIUtils.toastByText(message);
        }
    }


    /**
     * 请求失败处理
     * @param message
     * @param page
     * @param baseQuickAdapter
     * @param smartRefreshLayout
     * @param activity
     * @param callbackInterFace
     */
    public static void requestFail(final String message, int page, final BaseQuickAdapter baseQuickAdapter, SmartRefreshLayout smartRefreshLayout,
                                   int height, final Activity activity, final RecyclerUtils.RecyclerCallbackInterFace callbackInterFace)
    {
        // Same as the other overload, except that the error view gets a fixed height in dp when
        // height is positive.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (page == 0)
        {

            baseQuickAdapter.setUseEmpty(true);
            baseQuickAdapter.setEmptyView(RecyclerUtils.getFailload_view(message, activity, height, new RecyclerUtils.RecyclerCallbackInterFace()
            {
                @Override
                public void retry()
                {
                    requestLoading(baseQuickAdapter, activity);

                    callbackInterFace.retry();
                }
            }));

        } else
        {
            UIUtils.toastByText(message);
        }
    }

    /**
     * 请求成功后数据显示更新
     * @param dataList
     * @param list
     * @param page
     * @param pageCount
     * @param baseQuickAdapter
     * @param smartRefreshLayout
     * @param activity
     * @param recyclerView
     */
    public static  void updateData(List dataList, List list, int page, int pageCount, final BaseQuickAdapter baseQuickAdapter,
                                   SmartRefreshLayout smartRefreshLayout,
                                   final Activity activity,RecyclerView recyclerView)
    {
        // A full page suggests more may follow, so load-more is enabled; a short page marks the
        // end. With pageCount 10, 10 items keep load-more on and 6 items turn it off.
        if (list.size() >= pageCount)
        {
            smartRefreshLayout.setEnableLoadMore(true);
            // A full page means the end footer of an earlier short page no longer holds.
            baseQuickAdapter.removeAllFooterView();
        } else
        {
            smartRefreshLayout.setEnableLoadMore(false);

            // On page 1 the end footer is added only when at least 9 items came back; e.g. 5 items
            // on page 1 get no footer, while 2 items on page 3 do.
            if (page !=1 || list.size()>=9){//页面数据很少，则没有必要
                baseQuickAdapter.setFooterView(RecyclerUtils.getFooterView(activity, recyclerView));
            }


        }
        // Page 1 is a refresh: the caller's dataList is emptied and refilled so it matches the
        // adapter. Later pages are appended to the adapter's data.
        if (page == 1)
        {
            smartRefreshLayout.finishRefresh();
            dataList.clear();
            dataList.addAll(list);
            baseQuickAdapter.setList(dataList);
        } else
        {
            smartRefreshLayout.finishLoadMore();
            baseQuickAdapter.addData(list);
        }
        // Checked after the update, so an empty first page, or an adapter still empty after
        // appending, gets the placeholder view, with header views kept visible beside it.
        if (baseQuickAdapter.getData().size() == 0)           //无数据
        {
            baseQuickAdapter.setHeaderWithEmptyEnable(true);
            // Height 0 makes the empty view take the RecyclerView's height.
            baseQuickAdapter.setEmptyView(RecyclerUtils.getEmpty_view(activity,recyclerView,0, R.drawable.icon_placeholder_null));
        }
    }

    /**
     * 请求成功后数据显示更新
     * @param page
     * @param pageCount
     * @param baseQuickAdapter
     * @param smartRefreshLayout
     * @param activity
     * @param recyclerView
     */
    public static  void updateData(List dataList, List list, int page, int pageCount, final BaseQuickAdapter baseQuickAdapter,
                                   SmartRefreshLayout smartRefreshLayout,
                                   final Activity activity, RecyclerView recyclerView,int height)
    {
        // Same paging logic as the other overload; only the empty view's height and placeholder
        // drawable differ.
        if (list.size() >= pageCount)
        {
            smartRefreshLayout.setEnableLoadMore(true);
            // A full page means the end footer of an earlier short page no longer holds.
            baseQuickAdapter.removeAllFooterView();
        } else
        {
            smartRefreshLayout.setEnableLoadMore(false);

            if (page !=1 || list.size()>=9){//页面数据很少，则没有必要
                baseQuickAdapter.setFooterView(RecyclerUtils.getFooterView(activity, recyclerView));
            }


        }
        if (page == 1)
        {
            smartRefreshLayout.finishRefresh();
            dataList.clear();
            dataList.addAll(list);
            baseQuickAdapter.setList(dataList);
        } else
        {
            smartRefreshLayout.finishLoadMore();
            baseQuickAdapter.addData(list);
        }
        if (baseQuickAdapter.getData().size() == 0)           //无数据
        {
            baseQuickAdapter.setHeaderWithEmptyEnable(true);
            baseQuickAdapter.setEmptyView(RecyclerUtils.getEmpty_view(activity,recyclerView,height, R.drawable.icon_placeholder_data_null));
        }
    }



    /**
     * 自动加载
      * @param pageIndex
     * @param pageCount
     * @param recyclerView
     * @param preRefreshLayout
     */
    public static void preloading(int pageIndex, int pageCount, RecyclerView recyclerView, PreRefreshLayout preRefreshLayout){

        // Each call adds another listener. pageIndex and pageCount are copied in at this point, so
        // this listener never sees later page changes.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast needs a LinearLayoutManager or a subclass; any other manager throws
                // ClassCastException.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //通过LayoutManager找到当前显示的最后的item的position
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                // Items left before the end of the loaded pages: pageIndex 2 and pageCount 20 mean
                // 40 loaded, and a last visible position of 31 leaves 9.
                int number = pageIndex * pageCount - lastItemPosition;

                // Fewer than half a page left triggers preRefresh, and in the example 9 is below
                // 10. It fires on every scroll callback while under that mark.
                if (number <  pageCount /2){        //先简单评估称一半了

                    preRefreshLayout. preRefresh();
                }

            }
        });
    }


}
