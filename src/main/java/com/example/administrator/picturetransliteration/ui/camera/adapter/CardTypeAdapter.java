/*
 * Fills card-type list rows from CardTypeEntity items, showing each item's icon and title. The row
 * whose layout position equals select gets the check mark and the highlighted background. Every
 * other row hides the mark and uses the gray background.
 */
package com.example.administrator.picturetransliteration.ui.camera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.camera.entity.CardTypeEntity;

import java.util.List;

/**
 * 卡片种类适配器
 */
public class CardTypeAdapter extends BaseQuickAdapter<CardTypeEntity, BaseViewHolder> {

    FragmentActivity activity;

    /**
     * Layout position of the highlighted row; 0 marks the first row until setSelect is called.
     */
    int select=0;
    public CardTypeAdapter(List<CardTypeEntity> cardTypes, FragmentActivity activity) {
        super(R.layout.item_card_type, cardTypes);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CardTypeEntity item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_answer = helper.getView(R.id.iv_answer);
        LinearLayout ll_1 = helper.getView(R.id.ll_1);
        iv_pic.setImageResource(item.pic);
        tv_title.setText(item.title);
        if (helper.getLayoutPosition() == select) {
            iv_answer.setVisibility(View.VISIBLE);
            ll_1.setBackgroundResource(R.drawable.shape_card_type);
        } else {
            iv_answer.setVisibility(View.GONE);
            ll_1.setBackgroundResource(R.drawable.shape_gray_r10);
        }
    }

    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index. Rows show the change when they are bound again, such as after the
     * adapter is notified.
     */
    public void setSelect(int select) {
        this.select = select;
    }
}
