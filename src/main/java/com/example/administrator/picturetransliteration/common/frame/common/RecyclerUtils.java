/*
 * Inflates the status views that list screens show instead of, or after, their items: a loading
 * view, an error view with a retry button, an empty-data view and an end-of-list footer. A height
 * argument above zero is a dp value turned into a fixed pixel height. Zero or less makes the
 * loading and error views fill their parent and the empty view copy the list's current height.
 * Optional text and image arguments replace the layout defaults only when they are given.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.picturetransliteration.R;

public class RecyclerUtils
{



    /**
     * 获取加载中的view
     *
     * @return
     */
    public static View getLoading_view(Activity activity){

        // Height 0 selects full-parent height, and a null tip keeps the layout's own message.
        return getLoading_view(activity,0,null);
    }

    /**
     * 获取加载中的view
     *
     * @return
     */
    public static View getLoading_view(Activity activity,int height,String tip){

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflating with a null parent drops the root's layout_ attributes, so layout params are
        // always set below.
        View view = layoutInflater.inflate(R.layout.layout_list_loading, null);
        LinearLayout llPreloading = view.findViewById(R.id.ll_preloading);
        TextView tvMsg = view.findViewById(R.id.tv_msg);

        if (height>0){
            // A positive height is in dp and converted to pixels.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, height)));
        }else{
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        }
        // A null or empty tip keeps whatever text the layout defines.
        if (StringUtils.isNotEmpty(tip)){
            tvMsg.setText(tip);
        }

        return view;
    }

    /**
     * 获取原始错误view
     *
     * @return
     */
    public static View getFailload_view(Activity activity,RecyclerCallbackInterFace callbackInterFace){

        return getFailload_view(null,activity,callbackInterFace);
    }



    /**
     * 获取原始错误view
     *
     * @return
     */
    public static View getFailload_view(String failmsg,Activity activity,RecyclerCallbackInterFace callbackInterFace){

        return getFailload_view(failmsg,activity,0,callbackInterFace);
    }

    /**
     * 获取原始错误view
     *
     * @return
     */
    public static View getFailload_view(String failmsg,Activity activity,int height,RecyclerCallbackInterFace callbackInterFace){
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Same sizing rules as the loading view: a positive height in dp, otherwise match parent.
        View view = layoutInflater.inflate(R.layout.layout_list_error, null);
        if (height>0){
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, height)));
        }else{
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        }

        TextView tvRetry = view.findViewById(R.id.tv_retry);
        TextView tvRefresh = view.findViewById(R.id.tv_refresh);

        // failmsg fills the tv_retry label, while the tap target is tv_refresh.
        if (StringUtils.isNotEmpty(failmsg)){
            tvRetry.setText(failmsg);
        }
        // callbackInterFace is called on every tap, so callers must pass a non-null one.
        tvRefresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callbackInterFace.retry();
            }
        });

        return view;
    }

    /**
     * Declared abstract but with a no-op retry, so it is used through anonymous subclasses that
     * override retry to reload their data.
     */
    public static abstract class RecyclerCallbackInterFace
    {
        public void retry()
        { }
    }



    /**
     * 显示空数据状态
     */
    public static View getEmpty_view(Activity activity, RecyclerView recyclerView, int  height) {


       // bg 0 keeps the layout's own placeholder image.
       return getEmpty_view(activity,recyclerView,height,0);

    }

    /**
     * 显示空数据状态
     */
    public static View getEmpty_view(Activity activity, RecyclerView recyclerView, int height, int bg) {

        // Inflated against the list's parent without attaching. The view is not added there, but
        // it gets that parent's kind of layout params, which are replaced below.
        View emptyView =activity.getLayoutInflater().inflate(R.layout.layout_list_empty, (ViewGroup) recyclerView.getParent(), false);
        ImageView ivNull = emptyView.findViewById(R.id.iv_null);

        // Only positive resource ids are applied.
        if (bg>0){
            ivNull.setImageResource(bg);
        }
        if (height>0){
            emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, height)));
        }else{
            // With no height given, the view takes the RecyclerView's height at call time, so it
            // fills the list area once the list has been laid out.
            emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, recyclerView.getHeight()));
        }
        return emptyView;
    }

    /**
     * 获取footer
     */
    public static View getFooterView(Activity activity, RecyclerView recyclerView){
        // Inflated the same way as the empty view, but the footer keeps the layout's own params.
        return activity.getLayoutInflater().inflate(R.layout.layout_list_end, (ViewGroup) recyclerView.getParent(), false);

    }

}
