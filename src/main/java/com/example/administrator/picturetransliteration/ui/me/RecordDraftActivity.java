/*
 * Lists the user's drafts in a pull-to-refresh list that can be filtered through a search box.
 * Every reload path calls initRequest with page 1: resume, pull-down, the search key, a retry
 * after failure, and a successful result for request code 1. Load-more asks for the page after
 * current instead. Page number and page size come from the inherited current and rowCount fields,
 * and current is updated only when a response succeeds. Merging pages, updating the adapter and
 * handling refresh state are delegated to RequestUtitls.
 */
package com.example.administrator.picturetransliteration.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.common.frame.common.RequestUtitls;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.UserWorkListBean;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.adapter.RecordDraftAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecordDraftActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    PreRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.et_search)
    public EditText et_search;
    /**
     * Shared item list. The adapter is built over it, and RequestUtitls.updateData merges each
     * successful page into it.
     */
    private List<UserWorkListBean> list = new ArrayList<>();
    RecordDraftAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_draft);
        initial();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle("草稿箱");
        // Load-more starts switched off, even though a load-more listener is registered in
        // initListener.
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        adapter = new RecordDraftAdapter(this, list);
        rv_list.setAdapter(adapter);
        // Passes the page state, list view and refresh layout to RequestUtitls.preloading once the
        // adapter is attached.
        RequestUtitls.preloading(current,rowCount,rv_list,refreshLayout);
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
                initRequest(current+1);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a reload. Returning true consumes that action,
                // while any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   StringUtils.hideSoftKeyboard(activity);
                    initRequest(1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate. Each return to this screen reloads
        // page 1 using whatever is in the search box.
        initRequest(1);
    }

    /**
     * The parameter shadows the inherited current field, so a failed request leaves the field at
     * the last page that loaded. For example, with page 2 shown, load-more asks for page 3, and
     * current stays 2 if that request fails. The search text is read at the moment the request is
     * made.
     */
    public void initRequest(int current) {
        RecordHttp.get().workList(0, 1, et_search.getText().toString(),  current, rowCount, new HttpCallBack<List<UserWorkListBean>>() {
            @Override
            public void onSuccess(List<UserWorkListBean> drafts) {
                updateData(drafts, current);
            }

            @Override
            public void onFailure(String msg) {
                // Failure handling receives the current item count along with the adapter and
                // refresh layout, and the retry it offers restarts from page 1.
                RequestUtitls.requestFail(msg, list.size(), adapter, refreshLayout, activity, new RecyclerUtils.RecyclerCallbackInterFace() {
                    @Override
                    public void retry() {
                        initRequest(1);
                    }
                });
            }
        });
    }

    public void updateData(List<UserWorkListBean> newData, int current) {
        // Recorded here only on success, so the next load-more asks for the page after the last
        // one that loaded.
        this.current = current;
        RequestUtitls.updateData(list, newData, current, rowCount, adapter, refreshLayout, activity, rv_list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 reloads from page 1; other results are
        // ignored here.
        if (resultCode == RESULT_OK && requestCode == 1) {
            initRequest(1);
        }
    }
}
