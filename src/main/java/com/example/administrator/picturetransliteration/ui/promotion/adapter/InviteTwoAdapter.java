/*
 * Binds second-level invitees into the shared record row. It uses the same title and
 * registration-time cells as InviteOneAdapter but puts the inviter's name in the value cell.
 */
package com.example.administrator.picturetransliteration.ui.promotion.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.db.bean.TuiGuangUserBean;

import java.util.List;

/*二级邀请: users invited by the user's own invitees, shown with who invited them*/
public class InviteTwoAdapter extends BaseQuickAdapter<TuiGuangUserBean, BaseViewHolder> {
    private Activity activity;

    public InviteTwoAdapter(Activity activity, List<TuiGuangUserBean> list) {
        super(R.layout.item_record_row, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TuiGuangUserBean entity) {
        helper.setText(R.id.tv_row_title, entity.nickname);
        helper.setText(R.id.tv_row_time, "注册时间：" + entity.gmtCreate);
        // A null superiorName leaves the cell reading just 邀请人： instead of showing the text null.
        helper.setText(R.id.tv_row_value, "邀请人：" + (entity.superiorName == null ? "" : entity.superiorName));
    }
}
