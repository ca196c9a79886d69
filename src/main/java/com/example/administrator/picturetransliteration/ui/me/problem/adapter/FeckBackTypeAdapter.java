/*
 * Shows feedback types as a single-choice list in a RecyclerView. onBindViewHolder draws each
 * backName and styles it with blue text and a blue-stroke background when its position equals
 * selectPosition, and with black text on white otherwise. A tap stores that row's position in
 * selectPosition and calls notifyDataSetChanged, so every row is rebound and the previous choice
 * loses its highlight. The choice is held only in the public selectPosition field.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackTypeBean;

import java.util.List;

public class FeckBackTypeAdapter extends RecyclerView.Adapter<FeckBackTypeAdapter.Holder> {

    public Activity activity;

    public List<FeedbackTypeBean> mList;

    /**
     * Adapter position of the selected item. -1 matches no position, so nothing starts selected.
     */
    public long selectPosition=-1;

    /**
     * Takes the list before the activity, unlike the other adapters here. The list must be
     * non-null because getItemCount reads its size.
     */
    public FeckBackTypeAdapter(List<FeedbackTypeBean> list,Activity activity){
        this.mList = list;
        this.activity=activity;
    }

    @Override
    public FeckBackTypeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_feckback_type, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final FeedbackTypeBean typeBean = mList.get(position);
        holder.tv_name.setText(typeBean.backName);
        // Compares a long with the int position. For example, after row 3 is tapped, only the row
        // bound at position 3 gets the blue text and stroke.
        if(selectPosition==position){
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.text_blue_color));
            holder.tv_name.setBackgroundResource(R.drawable.shape_stroke_blue_r7);
        }else{
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.text_black_color));
            holder.tv_name.setBackgroundResource(R.drawable.shape_white_r7);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. Rebinding all rows
                // afterwards leaves only the tapped row highlighted.
                selectPosition=position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the name view and the divider of one item_feckback_type row.
     */
    class Holder extends RecyclerView.ViewHolder {

        TextView tv_name;

        View v_divider;

        public Holder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            v_divider=itemView.findViewById(R.id.v_divider);
        }
    }

    public interface OnItemClickListener{
        void onClick(FeedbackTypeBean product);
    }

    public List<FeedbackTypeBean> getmList() {
        return mList;
    }

    /**
     * Replaces the list without notifying the view and keeps selectPosition, which then refers to the
     * same position in the new list.
     */
    public void setmList(List<FeedbackTypeBean> mList) {
        this.mList = mList;
    }
}
