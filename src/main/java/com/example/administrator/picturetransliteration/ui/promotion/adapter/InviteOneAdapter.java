/*
 * Binds first-level invitees into the shared record row: the nickname as title, the registration
 * time after 注册时间：, and the fixed label 直接邀请 in the value cell.
 */
package com.example.administrator.picturetransliteration.ui.promotion.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.db.bean.TuiGuangUserBean;

import java.util.List;

/*一级邀请*/
public class InviteOneAdapter extends BaseQuickAdapter<TuiGuangUserBean, BaseViewHolder> {
    private Activity activity;

    public InviteOneAdapter(Activity activity, List<TuiGuangUserBean> list) {
        super(R.layout.item_record_row, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TuiGuangUserBean entity) {
        helper.setText(R.id.tv_row_title, entity.nickname);
        helper.setText(R.id.tv_row_time, "注册时间：" + entity.gmtCreate);
        // Every row carries this same constant, where InviteTwoAdapter shows the inviter's name
        // instead.
        helper.setText(R.id.tv_row_value, "直接邀请");
    }
}
