/*
 * Binds the user's own feedback entries into item_feckback_my rows through BaseQuickAdapter, which
 * calls convert for each item it binds. Each row shows the content and the creation time, plus a
 * reply icon that appears only when replyStatus is 2.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackBean;

import java.util.List;

public class FeckBackMyAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {

    private Activity activity;

    public FeckBackMyAdapter(Activity activity, List<FeedbackBean> data) {
        super(R.layout.item_feckback_my, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean item) {
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_createTime, item.createTime);

        ImageView iv_feckback_reply = helper.getView(R.id.iv_feckback_reply);
        // Both branches set the visibility because rows are recycled; without the GONE branch, a
        // reused row would keep the icon from an earlier item that had a reply.
        if (item.replyStatus == 2) {
            iv_feckback_reply.setVisibility(View.VISIBLE);
        } else {
            iv_feckback_reply.setVisibility(View.GONE);
        }
    }

}
