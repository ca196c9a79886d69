/*
 * Lists the user's purchase orders in pages from VipHttp.history. Pull-to-refresh reloads page 1
 * and load-more asks for the page after current. Each response goes through updateData, which
 * records the page in the inherited current field before RequestUtitls.updateData merges the rows
 * into list, the same list the adapter holds. current must be set first, or the next load-more
 * would ask for the wrong page. A failed request offers a retry that starts again at page 1.
 */
package com.example.administrator.picturetransliteration.ui.me.vip;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.common.frame.common.RequestUtitls;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.PageEntity;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.model.OrderModel;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.adapter.CostRecordAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录: the user's orders, page by page; an unpaid order can be paid again from its row, which
 * then reloads the first page through initRequest(1).
 */
public class CostRecordActivity extends BaseActivity {

    PreRefreshLayout refreshLayout;
    RecyclerView rv_list;
    /**
     * Created once and given to CostRecordAdapter, then passed to the RequestUtitls helpers rather
     * than reassigned, so the adapter and this activity keep the same list.
     */
    private List<OrderModel> list = new ArrayList<>();
    CostRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_record);
        initial();
        initRequest(1);
    }

    @Override
    public void initView() {
        setTitle("购买记录");
        refreshLayout = findViewById(R.id.rl_cost_refresh);
        rv_list = findViewById(R.id.rv_cost_list);
        // Load-more starts disabled; this class never turns it on itself, and that is left to the
        // RequestUtitls calls that receive refreshLayout.
        refreshLayout.setEnableLoadMore(false);
        rv_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new CostRecordAdapter(this, list);
        rv_list.setAdapter(adapter);
        RequestUtitls.requestLoading(adapter, activity);
        RequestUtitls.preloading(current, rowCount, rv_list, refreshLayout);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initRequest(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // current is the last page applied by updateData, so once page 2 has arrived this
                // asks for page 3.
                initRequest(current + 1);
            }
        });
    }

    public void initRequest(final int page) {
        VipHttp.get().history(page, rowCount, new HttpCallBack<PageEntity<OrderModel>>() {
            @Override
            public void onSuccess(PageEntity<OrderModel> result) {
                List<OrderModel> rows = result.getRows();
                // A null rows value is replaced by an empty list, so updateData always receives a
                // list for the page.
                updateData(rows == null ? new ArrayList<OrderModel>() : rows, page);
            }

            @Override
            public void onFailure(String msg) {
                // list.size() tells the helper whether rows are already on screen; the retry
                // always restarts at page 1, even when a later page failed.
                RequestUtitls.requestFail(msg, list.size(), adapter, refreshLayout, activity, new RecyclerUtils.RecyclerCallbackInterFace() {
                    @Override
                    public void retry() {
                        initRequest(1);
                    }
                });
            }
        });
    }

    public void updateData(List<OrderModel> newData, int page) {
        this.current = page;
        RequestUtitls.updateData(list, newData, page, rowCount, adapter, refreshLayout, activity, rv_list);
    }
}
