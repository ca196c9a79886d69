/*
 * Binds VipModel plans into selectable cards that show a name, an average price and a
 * struck-through original price. Plans of type 4 show only a free label and, when tapped, open
 * VipFreeActivity with the plan attached. Tapping any other plan makes it the single highlighted
 * selection. That selection is kept in selectposition, which the owning screen can read or set
 * through the accessors.
 */
package com.example.administrator.picturetransliteration.ui.me.vip.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.db.model.VipModel;
import com.example.administrator.picturetransliteration.ui.me.vip.VipFreeActivity;

import java.util.List;

public class UpVipAdapter extends BaseQuickAdapter<VipModel, BaseViewHolder> {
    private Activity activity;
    /**
     * -1 means no card is highlighted; otherwise it holds a layout position.
     */
    public int selectposition=-1;
    public UpVipAdapter(Activity activity, List<VipModel> list) {
        super(R.layout.item_up_vip, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipModel entity) {
        TextView tv_name=(TextView)helper.getView(R.id.tv_name);
        tv_name.setText(entity.name);

        TextView tv_average=(TextView)helper.getView(R.id.tv_average);
        TextView tv_averageName=(TextView)helper.getView(R.id.tv_averageName);
        TextView tv_uin=(TextView)helper.getView(R.id.tv_uin);
        helper.setText(R.id.tv_average, StringUtils.PriceToYuan(entity.average));
        helper.setText(R.id.tv_averageName, "/"+entity.averageName);

        TextView tv_price=(TextView)helper.getView(R.id.tv_price);
        TextView tv_originalPrice=(TextView)helper.getView(R.id.tv_originalPrice);
        TextView tv_free=(TextView)helper.getView(R.id.tv_free);
        // Type 4 hides every price view and shows tv_free; the else branch turns them all back on,
        // so a recycled card does not keep the other state.
        if(entity.type==4){
            tv_price.setVisibility(View.GONE);
            tv_originalPrice.setVisibility(View.GONE);
            tv_average.setVisibility(View.GONE);
            tv_averageName.setVisibility(View.GONE);
            tv_uin.setVisibility(View.GONE);
            tv_free.setVisibility(View.VISIBLE);
        }else{
            // setFlags replaces every paint flag with strike-through plus anti-alias.
            tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_average.setVisibility(View.VISIBLE);
            tv_averageName.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_uin.setVisibility(View.VISIBLE);
            tv_originalPrice.setVisibility(View.VISIBLE);
            tv_free.setVisibility(View.GONE);
            // Both price lines use one format: the yuan sign, PriceToYuan of the value, a slash,
            // then company.
            tv_price.setText("￥"+StringUtils.PriceToYuan(entity.price)+"/"+entity.company);
            tv_originalPrice.setText("￥"+StringUtils.PriceToYuan(entity.originalPrice)+"/"+entity.company);
        }
        LinearLayout ll_bg=(LinearLayout)helper.getView(R.id.ll_bg);
        // The check uses the card's current layout position, so each rebind restyles every visible
        // card against the stored selection.
        if(selectposition==helper.getLayoutPosition()){
            ll_bg.setBackgroundResource(R.drawable.shape_vip_pressed);
            tv_name.setTextColor(Color.parseColor("#613119"));
        }else{
            ll_bg.setBackgroundResource(R.drawable.shape_vip_normal);
            tv_name.setTextColor(Color.parseColor("#ffffff"));
        }
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity.type==4){
                    Intent intent=new Intent(activity, VipFreeActivity.class);
                    // The plan goes as a Serializable extra under "VipModel", the key
                    // VipFreeActivity reads; no "isOpen" extra is added, so that screen reads
                    // false.
                    intent.putExtra("VipModel",entity);
                    activity.startActivity(intent);
                }else{
                    selectposition=helper.getLayoutPosition();
                    // Rebinding all rows clears the old highlight and draws the new one; for
                    // example, selecting position 2 after 0 repaints 0 as normal and 2 as pressed.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public int getSelectposition() {
        return selectposition;
    }

    public void setSelectposition(int selectposition) {
        this.selectposition = selectposition;
    }
}
