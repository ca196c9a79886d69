/*
 * Shows a list of image paths as square thumbnails loaded with Glide, sized so that three fit in
 * each row. The cell width is computed once in the constructor and reused for every cell. Tapping
 * a thumbnail passes its path and the activity to FeckBackUtils.INSTANCE.show_popouwindow.
 * FeedBackMsgAdapter creates one of these adapters for each record's image grid.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.zywl.yyzh2.ui.main.me.problem.utils.FeckBackUtils;

import java.util.List;

public class FeedBackImgAdapter extends BaseAdapter {
    private Activity context;
    private List<String> list;//图片地址集合
    private int itemWidth;

    /**
     * The width is the screen width minus 169 dp, split three ways with integer division. For
     * example, on a 1080 px screen where dip2px returns 507, (1080 - 507) / 3 = 191 px per image.
     */
    public FeedBackImgAdapter(Activity context, List<String> list) {
        this.context = context;
        this.list = list;
        //计算每个图片的宽,每行3列
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 169.0F)) / 3;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String path = getItem(position);
        ViewHolder holder;
        // Reuses a recycled view only when it carries a ViewHolder tag. Otherwise it inflates a
        // new view with no parent and stores the holder as its tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_img, null);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Square params of itemWidth are set on every bind, which replaces whatever size the item
        // layout gives the image.
        holder.iv_img.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
        Glide.with(context).load(path).into(holder.iv_img);
        // The listener is set again on each bind, so a reused view opens the path for its current
        // position.
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeckBackUtils.INSTANCE.show_popouwindow(path, context);
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_img;
    }
}
