/*
 * RecyclerView adapter showing SourceEntity names as selectable tags. The entity whose id equals
 * selectId gets blue text and a blue outline, and the rest get black text on gray. Tapping a tag
 * passes its entity to the listener from setOnItemClickListener, if one is set. The adapter never
 * changes selectId itself, so the caller updates it and refreshes the list.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SourceEntity;

import java.util.List;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.Holder> {
    public List<SourceEntity> mList;
    public Activity activity;

    /**
     * Starts at 0, so an entity with id 0 is highlighted until another id is set.
     */
    public int selectId=0;


    public SourceAdapter(List<SourceEntity> mList, Activity activity) {
        this.mList = mList;
        this.activity = activity;
    }

    @Override
    public SourceAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_source, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SourceEntity entity = mList.get(position);
        holder.tv_name.setText(entity.name);

        // Both branches set color and background, because holders are recycled and would otherwise
        // keep the previous row's look.
        if(selectId==entity.id){
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.text_blue_color));
            holder.tv_name.setBackgroundResource(R.drawable.shape_stroke_blue_r7);
        }else {
            holder.tv_name.setTextColor(activity.getResources().getColor(R.color.text_black_color));
            holder.tv_name.setBackgroundResource(R.drawable.shape_gray_r7);
        }

        // A new click listener per bind captures this row's entity, so a recycled holder reports
        // the item it now shows.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                listener.onClick(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<SourceEntity> getmList() {
        return mList;
    }

    /**
     * Replaces the list without notifying; the view updates only after the caller notifies the
     * adapter.
     */
    public void setmList(List<SourceEntity> mList) {
        this.mList = mList;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public Holder(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(SourceEntity item);
    }


}
