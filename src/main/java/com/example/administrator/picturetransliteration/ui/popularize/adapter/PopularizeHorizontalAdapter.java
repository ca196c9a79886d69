/*
 * Binds each PopularizeList item into a horizontal list row. The BaseQuickAdapter base class
 * inflates item_popularize_horizontal for every row and calls convert with that row's holder and
 * item. convert loads the item's icon into iv_pic through GlideApp and writes its name into
 * tv_title.
 */
package com.example.administrator.picturetransliteration.ui.popularize.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.db.bean.PopularizeList;

import java.util.List;

public class PopularizeHorizontalAdapter extends BaseQuickAdapter<PopularizeList, BaseViewHolder> {
	FragmentActivity activity;
	
	public PopularizeHorizontalAdapter(List<PopularizeList> list, FragmentActivity activity) {
		super(R.layout.item_popularize_horizontal,list);
		this.activity=activity;
	}
	
	@Override
	protected void convert(BaseViewHolder helper, PopularizeList item) {
		// Both views are looked up in the row inflated from item_popularize_horizontal, so that
		// layout must define iv_pic and tv_title.
		ImageView iv_pic=helper.getView(R.id.iv_pic);
		TextView tv_title=helper.getView(R.id.tv_title);
		
		GlideApp.loadImage(item.icon,iv_pic);
		tv_title.setText(item.name);
	}
}
