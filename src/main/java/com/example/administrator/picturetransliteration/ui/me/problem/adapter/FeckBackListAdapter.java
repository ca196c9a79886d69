/*
 * Lists common problem entries in feckback_item rows through BaseQuickAdapter, and each row shows
 * only the entry's issue title.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.adapter;

import android.app.Activity;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.ProblemBean;

import java.util.List;

public class FeckBackListAdapter extends BaseQuickAdapter<ProblemBean, BaseViewHolder> {

    private Activity activity;

    public FeckBackListAdapter(Activity activity, List<ProblemBean> data) {
        super(R.layout.feckback_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        // Html.fromHtml parses issue, so any HTML markup in it shows as styled text rather than as
        // raw tags.
        helper.setText(R.id.tv_name, Html.fromHtml(item.issue));
    }

}
