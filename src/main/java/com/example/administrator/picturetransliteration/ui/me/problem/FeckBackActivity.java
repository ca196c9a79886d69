/*
 * Problem-feedback entry screen that lists ProblemBean entries fetched by FeedbackHttp and opens
 * other screens from it. A tapped entry opens its detail screen, tv_add opens the add screen, and
 * the title bar's right text opens the feedback-record list. onCreate sets the layout, runs
 * initial() and then loads page 1. Each successful load goes through updateData, which stores the
 * page number in the inherited current field and leaves merging to RequestUtitls. Every onResume
 * queries the record count and shows it beside the right text when it is not zero.
 */
package com.example.administrator.picturetransliteration.ui.me.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.common.frame.common.RequestUtitls;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.adapter.FeckBackListAdapter;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.ProblemBean;
import com.example.administrator.picturetransliteration.ui.me.problem.http.FeedbackHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈问题 入口
 */
public class FeckBackActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    FeckBackListAdapter adapter;//列表适配器
    @BindView(R.id.tv_add)
    public TextView tv_add;//添加问题反馈

    /**
     * Backing list shared with the adapter; RequestUtitls.updateData fills it, and its size is
     * passed to requestFail when a load fails.
     */
    private List<ProblemBean> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feck_back);
        initial();
        initRequest(1);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle("问题反馈");
        top_rightLy.setVisibility(View.VISIBLE);
        top_rightText.setVisibility(View.VISIBLE);
        top_rightText.setText("反馈记录 ");
        top_rightText.setTextColor(getResources().getColor(R.color.text_blue_color));
        // Load more starts off; current and rowCount, used below, come from the base class.
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager mLayoutManager =new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        rv_list.setLayoutManager(mLayoutManager);
        adapter=new FeckBackListAdapter(activity,list);
        rv_list.setAdapter(adapter);
        RequestUtitls.preloading(current, rowCount, rv_list, refreshLayout);
    }

    @Override
    public void initListener() {
        // This uses the adapter built in initView, so initView must have run before initListener
        // or adapter is still null.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ProblemBean entity= (ProblemBean) adapter.getItem(position);
                //跳转问题详情
                    Intent intent =new Intent(activity, FeckBackDetailActivity.class);
                    // The ProblemBean goes into the intent as an extra, so it must be Serializable
                    // or Parcelable.
                    intent.putExtra("problemBean",entity);
                    startActivity(intent);

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the one stored by the last updateData; problemList takes
                // no page argument, so the number only reaches updateData.
                initRequest(current + 1);
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加反馈
                startActivity(new Intent(activity,FeckBackAddActivity.class));
            }
        });
    }

    /**
     * The page number is not sent with the request; it is captured for the callback so updateData
     * knows which page the result belongs to.
     */
    public void initRequest(final int current) {
        FeedbackHttp.get().problemList(new HttpCallBack<List<ProblemBean>>() {
            @Override
            public void onSuccess(List<ProblemBean> result) {
                updateData(result, current);
            }

            @Override
            public void onFailure(String result) {
                RequestUtitls.requestFail(result, list.size(), adapter, refreshLayout, activity, new RecyclerUtils.RecyclerCallbackInterFace() {
                    @Override
                    public void retry() {
                        // Retry always restarts from page 1, whatever page failed.
                        initRequest(1);
                    }
                });
            }
        });
    }

    public void updateData(List<ProblemBean> result, int current) {
        this.current=current;
        RequestUtitls.updateData(list, result, current, rowCount, adapter, refreshLayout, activity, rv_list);
        // After the first successful load both gestures are disabled, so the list changes again
        // only when initRequest is called directly, as retry does.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    //查询反馈记录数量
    public  void feedbackRecordSize(){
        FeedbackHttp.get().feedbackRecordSize(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                //数量不为0时在反馈记录旁展示
                top_rightText_tip.setVisibility(View.GONE);
                // The tip was hidden just above so that a count that drops to zero or comes back
                // empty clears the old one; for example "3" shows 3, while "0" or an empty string
                // leave it hidden.
                if (StringUtils.isNotEmpty(result)&&!result.equals("0")){
                    top_rightText_tip.setVisibility(View.VISIBLE);
                    top_rightText_tip.setText(result);
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    @Override
    protected void rightClick() {
        // The title bar's right text opens the full feedback-record list.
        startActivity(new Intent(activity, FeckBackListActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the count updates after returning from the add or record
        // screens.
        feedbackRecordSize();
    }
}
