/*
 * Lets a signed-in user file a report. The report types come from the server into a three-column
 * grid, a tap picks one, and submit sends the chosen type's id with the typed description. The
 * selected index is shared by the row binder, the click handler, the reload callback and submit;
 * it is an adapter position into types, and -1 means nothing is chosen. A successful submit closes
 * the screen, while validation failures and server errors only show a toast.
 */
package com.example.administrator.picturetransliteration.ui.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.ReportBean;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报: pick one of the report types from the server, describe the problem and submit it.
 */
public class ReportActivity extends BaseActivity {

    RecyclerView rv_report_type;
    EditText et_report_content;
    TextView tv_report_submit;

    List<ReportBean> types = new ArrayList<>();
    BaseQuickAdapter<ReportBean, BaseViewHolder> adapter;
    /**
     * Position in types of the chosen report type, or -1 when none is selected; it is reset
     * whenever types is reloaded.
     */
    int selected = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initial();
        initRequest();
    }

    @Override
    public void initView() {
        setTitle("举报");
        rv_report_type = findViewById(R.id.rv_report_type);
        et_report_content = findViewById(R.id.et_report_content);
        tv_report_submit = findViewById(R.id.tv_report_submit);
        rv_report_type.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_text, types) {
            @Override
            protected void convert(BaseViewHolder holder, ReportBean item) {
                holder.setText(R.id.tv_item_text, item.name);
                // Highlights only the row whose position matches selected and draws all others
                // black, so at most one type looks chosen.
                holder.setTextColor(R.id.tv_item_text, holder.getAdapterPosition() == selected ? Color.parseColor("#1450FF") : Color.BLACK);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time instead of capturing it at bind time,
                        // so a recycled view reports the row it currently shows.
                        selected = holder.getAdapterPosition();
                        // Rebinds every row so the previously highlighted type turns black again.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        rv_report_type.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tv_report_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initRequest() {
        addHttp(FunctionHttp.get().selectType(new HttpCallBack<List<ReportBean>>() {
            @Override
            public void onSuccess(List<ReportBean> result) {
                types.clear();
                if (result != null) {
                    types.addAll(result);
                }
                // Clears the selection because an old position could point at a different type, or
                // past the end, in the new list.
                selected = -1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                UIUtils.toastByText(msg);
            }
        }));
    }

    public void submit() {
        // Covers both no selection (-1) and a position left past the end of a shorter list.
        if (selected < 0 || selected >= types.size()) {
            UIUtils.toastByText("请选择举报类型");
            return;
        }
        String content = et_report_content.getText().toString().trim();
        // Because the text was trimmed first, a description made only of spaces counts as empty
        // and is refused.
        if (!StringUtils.isNotEmpty(content)) {
            UIUtils.toastByText("请描述举报内容");
            return;
        }
        // Sends the id of the selected ReportBean, not its position in the grid.
        addHttp(FunctionHttp.get().reportAdd(types.get(selected).id, content, activity, new HttpCallBack() {
            @Override
            public void onSuccess(Object result) {
                UIUtils.toastByText("举报已提交");
                // Closes the screen only after the server accepts the report; on failure the form
                // and the typed text stay in place.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                UIUtils.toastByText(msg);
            }
        }));
    }
}
