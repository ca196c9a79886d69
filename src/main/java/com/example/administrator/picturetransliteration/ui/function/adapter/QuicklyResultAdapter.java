/*
 * Binds each recognised line of a quick-check result to a row. The line's word pieces are joined
 * with no separator, so ["3+4", "=7"] shows "3+4=7". The verdict comes from the ImpLineInfo at the
 * same list index as the row, so both lists must be kept in the same order.
 */
package com.example.administrator.picturetransliteration.ui.function.adapter;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.db.bean.ImpLineInfo;
import com.example.administrator.picturetransliteration.db.bean.LineWordResult;

import java.util.List;

/**
 * One row per recognised arithmetic line: its text and whether it was judged right, from the
 * scoring info at the same index.
 */
public class QuicklyResultAdapter extends BaseQuickAdapter<LineWordResult, BaseViewHolder> {
    private FragmentActivity activity;
    private List<ImpLineInfo> impLineInfos;

    public QuicklyResultAdapter(FragmentActivity activity, List<LineWordResult> list, List<ImpLineInfo> impLineInfos) {
        super(R.layout.item_quickly_line, list);
        this.activity = activity;
        this.impLineInfos = impLineInfos;
    }

    @Override
    protected void convert(BaseViewHolder helper, LineWordResult entity) {
        StringBuilder text = new StringBuilder();
        if (entity.word_content != null) {
            for (String word : entity.word_content) {
                text.append(word);
            }
        }
        helper.setText(R.id.tv_line_text, text.toString());
        // The row's position is the key into impLineInfos; RecyclerView reports -1 while a holder
        // has no position, and the range check turns that into an empty verdict.
        int position = helper.getAdapterPosition();
        if (impLineInfos != null && position >= 0 && position < impLineInfos.size()) {
            // Only a total_score of exactly 1 counts as right; 0 or any other value shows the red
            // label.
            boolean right = impLineInfos.get(position).total_score == 1;
            helper.setText(R.id.tv_line_state, right ? "正确" : "错误");
            helper.setTextColor(R.id.tv_line_state, right ? Color.parseColor("#22AA55") : Color.parseColor("#FF4344"));
        } else {
            helper.setText(R.id.tv_line_state, "");
        }
    }
}
