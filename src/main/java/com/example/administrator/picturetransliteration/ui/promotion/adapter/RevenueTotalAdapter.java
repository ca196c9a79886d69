/*
 * Binds income records into the shared record row: the source user and their level as title, the
 * creation time, and the amount shown as a gain.
 */
package com.example.administrator.picturetransliteration.ui.promotion.adapter;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.db.bean.RevenueRecordBean;

import java.util.List;

/*收益记录: who the income came from, when, and the amount (in fen, shown in yuan)*/
public class RevenueTotalAdapter extends BaseQuickAdapter<RevenueRecordBean, BaseViewHolder> {
    private FragmentActivity activity;

    public RevenueTotalAdapter(FragmentActivity activity, List<RevenueRecordBean> list) {
        super(R.layout.item_record_row, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RevenueRecordBean entity) {
        String source = entity.sourceUserName == null ? "" : entity.sourceUserName;
        // Only sourceUserLevel 2 is labelled （二级）; every other value, including 1 and 0, is
        // labelled （一级）. A null name leaves just 来自 before the label.
        helper.setText(R.id.tv_row_title, "来自" + source + (entity.sourceUserLevel == 2 ? "（二级）" : "（一级）"));
        helper.setText(R.id.tv_row_time, entity.createTime);
        // The amount always carries a +¥ prefix, whatever the sign of price.
        helper.setText(R.id.tv_row_value, "+¥" + StringUtils.PriceToYuan(entity.price));
    }
}
