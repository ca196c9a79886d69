/*
 * Binds each PopularizeList item into a vertical list row built from item_popularize_vertical. For
 * every row the adapter base class calls convert. convert fills the same picture and title views
 * as the horizontal adapter and also writes the item's introduction into tv_content.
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

public class PopularizeVerticalAdapter extends BaseQuickAdapter<PopularizeList, BaseViewHolder> {
	FragmentActivity activity;
	
	public PopularizeVerticalAdapter(List<PopularizeList> list, FragmentActivity activity) {
		super(R.layout.item_popularize_vertical,list);
		this.activity=activity;
	}
	
	@Override
	protected void convert(BaseViewHolder helper, PopularizeList item) {
		ImageView iv_pic=helper.getView(R.id.iv_pic);
		TextView tv_title=helper.getView(R.id.tv_title);
		TextView tv_content=helper.getView(R.id.tv_content);
		
		GlideApp.loadImage(item.icon,iv_pic);
		tv_title.setText(item.name);
		// The introduction is set as a plain String, so any markup in it appears literally rather
		// than as formatting.
		tv_content.setText(item.introduction);
	}
}
