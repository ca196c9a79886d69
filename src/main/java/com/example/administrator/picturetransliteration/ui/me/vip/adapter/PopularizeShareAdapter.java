/*
 * Binds each PopularizeList to a grid cell that shows the entry's icon and name.
 * ShareSuccessActivity supplies the list and handles taps on the cells itself.
 */
package com.example.administrator.picturetransliteration.ui.me.vip.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.db.bean.PopularizeList;

import java.util.List;

public class PopularizeShareAdapter extends BaseQuickAdapter<PopularizeList, BaseViewHolder> {

    FragmentActivity activity;


    public PopularizeShareAdapter(List<PopularizeList> list, FragmentActivity activity) {
        super(R.layout.item_popularize_share, list);
           this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularizeList entity) {
        ImageView iv_pic=(ImageView) helper.getView(R.id.iv_pic);
        TextView tv_title=(TextView) helper.getView(R.id.tv_title);
        // The icon is loaded through GlideApp into the cell's image view; the title comes from
        // entity.name.
        GlideApp.loadImage(entity.icon,  iv_pic);
        tv_title.setText(entity.name);
    }
}
