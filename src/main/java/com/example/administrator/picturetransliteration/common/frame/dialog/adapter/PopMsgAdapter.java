/*
 * Grid adapter for the popup actions, where each item is a string resource id used both as the
 * label and to choose an icon.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.listener.LongPopClickListener;

import java.util.List;

public class PopMsgAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    Activity activity;
    LongPopClickListener listener;

    /**
     * The item layout and list go to BaseQuickAdapter, which inflates rows and calls convert for
     * each one.
     */
    public PopMsgAdapter(List<Integer> list, Activity activity, LongPopClickListener listener) {
        super(R.layout.item_pop_msg, list);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer resId) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        // setText(int) loads a string resource, so each item must be a valid string id.
        tv_name.setText(resId);

        // Only copy, choice, collect and delete set an icon; any other id leaves the image view
        // unchanged, which for a recycled row means its previous icon.
        switch (resId) {
            case R.string.copy: {
                iv_icon.setImageResource(R.drawable.icon_pop_msg_copy);
                break;
            }
            case R.string.choice: {
                iv_icon.setImageResource(R.drawable.icon_pop_msg_more);
                break;
            }
            case R.string.collect: {
                iv_icon.setImageResource(R.drawable.icon_pop_msg_collect);
                break;
            }
            case R.string.delete: {
                iv_icon.setImageResource(R.drawable.icon_pop_msg_delete);
                break;
            }
        }
    }
}
