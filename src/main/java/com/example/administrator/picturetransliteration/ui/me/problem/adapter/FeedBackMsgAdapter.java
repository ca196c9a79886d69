/*
 * Feeds feedback and reply records into a list view as rows on two sides. getView chooses a
 * builder by replyStatus: a value of 2 goes to getLeftView, with the left layout and the left
 * default avatar, and any other value goes to getRightView, with the right layout and the plain
 * default avatar. Each builder fills in the avatar, the text, replyTime and an image grid. The
 * grid gets its own FeedBackImgAdapter over the record's url list.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.view.GridViewForScrollView;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackInfoBean;

import java.util.List;

public class FeedBackMsgAdapter extends BaseAdapter {

    private Activity activity;

    private List<FeedbackInfoBean> list;

    private LayoutInflater inflater;

    public FeedBackMsgAdapter(Activity activity, List<FeedbackInfoBean> list) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public FeedbackInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackInfoBean bean = getItem(position);
        //replyStatus 为 2（已回复）返回左边的view，否则返回右边的view
        if (convertView == null) {
            // Each builder checks the tag again and inflates its own layout when the tag is
            // missing, so this inflated view does not decide which side is shown.
            convertView = inflater.inflate(R.layout.item_feedback_msg_right, parent, false);
        }
        if (bean.replyStatus == 2) {
            convertView = getLeftView(bean, convertView, parent);
        } else {
            convertView = getRightView(bean, convertView, parent);
        }

        return convertView;
    }

    /**
     * 返回左边的view
     */
    private View getLeftView(FeedbackInfoBean bean, View convertView, ViewGroup parent) {
        LeftHolder holder;
        //如果为null 或者 holder 为null
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_feedback_msg_left, parent, false);
            holder = new LeftHolder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.gv_list = (GridViewForScrollView) convertView.findViewById(R.id.gv_list);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        } else {//holder 不为null 将其取出
            holder = (LeftHolder) convertView.getTag();
        }
        //设置相应的值

        if (StringUtils.isNotEmpty(bean.userUrl)) {
            // When userUrl is empty, clear cancels any pending Glide load on this reused ImageView
            // before the default avatar is set, so an earlier request cannot overwrite it.
            Glide.with(holder.iv_head.getContext()).load(bean.userUrl).into(holder.iv_head);
        } else {
            Glide.with(holder.iv_head.getContext()).clear(holder.iv_head);
            holder.iv_head.setImageResource(R.drawable.ic_head_pic_left);
        }

        holder.tv_content.setText(bean.content);
        // A new FeedBackImgAdapter is built on every bind. An empty url list hides the grid with
        // GONE, so it takes no space.
        if (bean.urls.size() > 0) {
            FeedBackImgAdapter adapter = new FeedBackImgAdapter(activity, bean.urls);
            holder.gv_list.setAdapter(adapter);
            holder.gv_list.setVisibility(View.VISIBLE);
        } else {
            holder.gv_list.setVisibility(View.GONE);
        }
        holder.tv_time.setText(bean.replyTime);
        return convertView;
    }

    /**
     * 返回右边的view
     */
    private View getRightView(FeedbackInfoBean bean, View convertView, ViewGroup parent) {
        // The right side reuses LeftHolder and looks up the same four ids in its own layout.
        LeftHolder holder;
        //如果为null 或者 holder 为null
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_feedback_msg_right, parent, false);
            holder = new LeftHolder();
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.gv_list = (GridViewForScrollView) convertView.findViewById(R.id.gv_list);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        } else {//holder 不为null 将其取出
            holder = (LeftHolder) convertView.getTag();
        }
        //设置相应的值
        if (StringUtils.isNotEmpty(bean.userUrl)) {
            Glide.with(holder.iv_head.getContext()).load(bean.userUrl).into(holder.iv_head);
        } else {
            Glide.with(holder.iv_head.getContext()).clear(holder.iv_head);
            // The default avatar here is ic_head_pic, while the left side uses ic_head_pic_left.
            holder.iv_head.setImageResource(R.drawable.ic_head_pic);
        }

        holder.tv_content.setText(bean.content);
        if (bean.urls.size() > 0) {
            FeedBackImgAdapter adapter = new FeedBackImgAdapter(activity, bean.urls);
            holder.gv_list.setAdapter(adapter);
            holder.gv_list.setVisibility(View.VISIBLE);
        } else {
            holder.gv_list.setVisibility(View.GONE);
        }

        holder.tv_time.setText(bean.replyTime);

        return convertView;
    }

    /**
     * Holds the child views that both row builders fill in.
     */
    class LeftHolder {

        ImageView iv_head;

        TextView tv_content;

        GridViewForScrollView gv_list;

        TextView tv_time;

    }
}
