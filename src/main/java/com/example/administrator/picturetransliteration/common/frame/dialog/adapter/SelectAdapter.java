/*
 * ListView adapter for a list of SelectEntity choices. Each row shows the entity's content, in red
 * when its id equals selectId and in black otherwise. When isTop is set, the first row gets a
 * top-rounded click background, and gravity 1 aligns the text left. getView reads the public
 * fields each time, so changes to them show once the list redraws its rows.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SelectEntity;

import java.util.List;

public class SelectAdapter extends BaseAdapter {
    /**
     * Id of the entity shown as selected; compared with SelectEntity.getId(), not with the row
     * position.
     */
    public int selectId;
    public int isNullView = 0;
    /**
     * 1 aligns row text to the parent's left; any other value keeps the layout's default.
     */
    public int gravity = 0;
    public boolean isTop = true;

    private List<SelectEntity> list;
    private Activity activity;

    public List<SelectEntity> getList() {
        return list;
    }

    public void setList(List<SelectEntity> list) {
        this.list = list;
    }

    /**
     * Each constructor sets a different subset of options; fields it does not take keep their
     * defaults, gravity 0 and isTop true.
     */
    public SelectAdapter(int gravity, int selectId, List<SelectEntity> list, Activity activity) {
        this.gravity = gravity;
        this.selectId = selectId;
        this.list = list;
        this.activity = activity;
    }

    public SelectAdapter(int selectId, List<SelectEntity> list, Activity activity) {
        this.selectId = selectId;
        this.list = list;
        this.activity = activity;
    }

    public SelectAdapter(int selectId, boolean isTop, List<SelectEntity> list, Activity activity) {
        this.selectId = selectId;
        this.isTop = isTop;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SelectEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so an id does not follow its entity when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final SelectEntity entity = getItem(position);
        ViewHolder holder = null;
        // A recycled view is reused only when it carries a holder under tag_select; otherwise a
        // new row is inflated.
        if (view != null && view.getTag(R.id.tag_select) != null) {
            holder = (ViewHolder) view.getTag(R.id.tag_select);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_select, null);
            holder = new ViewHolder();
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.rl_item = view.findViewById(R.id.rl_item);
            view.setTag(R.id.tag_select, holder);
        }

        // Set on every bind because rows are recycled; a reused first row would otherwise carry
        // the rounded top into other positions.
        if (isTop && position == 0)
            holder.rl_item.setBackgroundResource(R.drawable.dialog_white_top_click);
        else
            holder.rl_item.setBackgroundResource(R.drawable.list_click);

        if (selectId == entity.getId()) {
            holder.tv_content.setTextColor(activity.getResources().getColor(R.color.text_red_color));
        } else {
            holder.tv_content.setTextColor(activity.getResources().getColor(R.color.text_black_color));
        }

        holder.tv_content.setText(entity.getContent());


        // The rule is only added, never removed, so rows already aligned left stay so if gravity
        // later changes from 1.
        if (gravity == 1) {
            RelativeLayout.LayoutParams offParams = (RelativeLayout.LayoutParams) holder.tv_content.getLayoutParams();
            offParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        return view;
    }


    private class ViewHolder {
        private TextView tv_content;
        private RelativeLayout rl_item;
    }
}
