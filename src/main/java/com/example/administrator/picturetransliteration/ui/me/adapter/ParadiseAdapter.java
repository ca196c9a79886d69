/*
 * Binds each ParadiseDetailsBean to an item_paradise row that shows its image and name, and makes
 * a tap open the entry's link in WebActivity. Before opening the page, the tap reports the entry's
 * id through MeHttp so the click can be counted. Starting the page needs the FragmentActivity
 * passed to the constructor.
 */
package com.example.administrator.picturetransliteration.ui.me.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.db.bean.ParadiseDetailsBean;
import com.example.administrator.picturetransliteration.http.MeHttp;
import com.example.administrator.picturetransliteration.ui.web.WebActivity;

import java.util.List;

public class ParadiseAdapter extends BaseQuickAdapter<ParadiseDetailsBean, BaseViewHolder> {
    FragmentActivity activity;
    public ParadiseAdapter(List<ParadiseDetailsBean> data, FragmentActivity activity) {
        super(R.layout.item_paradise, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ParadiseDetailsBean entity) {
        ImageView ivPic=helper.getView(R.id.iv_pic);
        TextView tvTitle=helper.getView(R.id.tv_title);
        GlideApp.loadImage(entity.img,ivPic);
        tvTitle.setText(entity.name);
        // A new listener is set on every bind, so a recycled row always acts on the entity it now
        // shows rather than the one it held before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                MeHttp.get().addParadiseCensus(entity.id);//上传乐园点击量
                Intent intent=new Intent();
                intent.setClass(activity, WebActivity.class);
                // WebActivity reads the address under the key "url".
                intent.putExtra("url",entity.link);
                activity.startActivity(intent);
            }
        });

    }
}
