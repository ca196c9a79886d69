/*
 * Shows a list of AbilityBean rows as plain titles. The row whose id equals selectId is colored
 * blue and every other row black. Callers move the highlight with setSelectId, which does not
 * redraw the list, so a refresh must follow.
 */
package com.example.administrator.picturetransliteration.ui.main.adapter;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.db.bean.AbilityBean;

import java.util.List;

public class CategoryClassAdapter extends BaseQuickAdapter<AbilityBean, BaseViewHolder> {
    FragmentActivity activity;
    /**
     * Starts at 0, so no row is highlighted unless some bean has id 0.
     */
    private int selectId=0;

     public CategoryClassAdapter(List<AbilityBean> data, FragmentActivity activity ) {
       super(R.layout.item_category_class, data);
       this.activity=activity;
     }


    @Override
    protected void convert(final BaseViewHolder holder, final AbilityBean entity) {
        TextView tv_title=holder.getView(R.id.tv_title);
        tv_title.setText(entity.ability);
        // Both branches set a color, so a recycled holder never keeps the previous row's
        // highlight.
        if(entity.id==selectId){
            tv_title.setTextColor(activity.getResources().getColor(R.color.text_blue_color));
        }else {
            tv_title.setTextColor(activity.getResources().getColor(R.color.text_black_color));
        }
    }

    public int getSelectId() {
        return selectId;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
