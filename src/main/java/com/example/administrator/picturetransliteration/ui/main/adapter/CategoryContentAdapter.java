/*
 * Shows a user's work records as rows with a thumbnail, a name, a creation date and, for some
 * record types, a status icon. The public isSelect flag switches every row into a manage mode that
 * shows select and delete buttons. In that mode a tap toggles the record's deleteJudge mark and
 * reports the id through deleteCallback; outside it, a tap on a finished record calls
 * RecordHttp.workGet. The callback must be non-null, because each click handler calls it without a
 * check. A change to isSelect only appears once the list is redrawn.
 */
package com.example.administrator.picturetransliteration.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.db.bean.UserWorkListBean;
import com.example.administrator.picturetransliteration.http.RecordHttp;

import java.util.List;

public class CategoryContentAdapter extends BaseQuickAdapter<UserWorkListBean, BaseViewHolder> {
    FragmentActivity activity;
    public boolean isSelect=false;
    /**
     * Receives the record id on each delete tap and on each selection toggle.
     */
    private deleteCallback mdeleteCallback;
     public CategoryContentAdapter(List<UserWorkListBean> data, FragmentActivity activity, deleteCallback mdeleteCallback ) {
       super(R.layout.item_category_content, data);
       this.activity=activity;
       this.mdeleteCallback=mdeleteCallback;
     }

    /**
     * Implemented by the host. delete gets the id of a row whose delete button was tapped, and
     * select gets the id of a row whose mark was just flipped, in either direction.
     */
    public interface deleteCallback {
        void delete(String id);
        void select(String id);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserWorkListBean entity) {
        ImageView iv_pic=holder.getView(R.id.iv_pic);
        final TextView tv_title=holder.getView(R.id.tv_title);
        TextView tv_date=holder.getView(R.id.tv_date);
        ImageView iv_record_select=holder.getView(R.id.iv_record_select);
        ImageView iv_record_delete=holder.getView(R.id.iv_record_delete);
        ImageView iv_state=holder.getView(R.id.iv_state);

        if(isSelect){
            iv_record_select.setVisibility(View.VISIBLE);
            iv_record_delete.setVisibility(View.VISIBLE);
            // The mark is stored on the bean, not the holder, so it survives scrolling and view
            // recycling.
            if( entity.isDeleteJudge()) {
                iv_record_select.setImageResource(R.drawable.iv_record_pressed);
            } else {
                iv_record_select.setImageResource(R.drawable.iv_record_normal);
            }
        }else {
            iv_record_select.setVisibility(View.GONE);
            iv_record_delete.setVisibility(View.GONE);
        }


        // Only types 12, 13, 14 and 15 get a status icon. State 0 shows the loading drawable, and
        // any other state shows the success drawable.
        if(entity.getType()==14||entity.getType()==12||entity.getType()==13||entity.getType()==15){
            iv_state.setVisibility(View.VISIBLE);
            if(entity.getState()==0){
                iv_state.setImageResource(R.drawable.ic_record_load);
            }else {
                iv_state.setImageResource(R.drawable.ic_record_success);
            }
        }else {
            iv_state.setVisibility(View.GONE);
        }



        // The first entry of the comma-separated imgs string becomes the thumbnail. A value made
        // only of commas, such as ",", splits to an empty array and falls back to the white shape.
        if(StringUtils.isNotEmpty(entity.getImgs())){
            String[] images=entity.getImgs().split(",");
            if(images.length>0){
                GlideApp.loadHeadImage(images[0], iv_pic);
            }else {
                GlideApp.clear(iv_pic);
                iv_pic.setImageResource(R.drawable.shape_white_r7);
            }
        }else {
            // With no images, types 12, 13 and 14 show their own drawables. Clearing Glide first
            // stops a pending load meant for a recycled view from overwriting them.
            GlideApp.clear(iv_pic);
            if(entity.getType()==12){
                iv_pic.setImageResource(R.drawable.ic_share_word);
            }else if(entity.getType()==13){
                iv_pic.setImageResource(R.drawable.ic_share_excel);
            }else if(entity.getType()==14){
                iv_pic.setImageResource(R.drawable.ic_share_ppt);
            }else {
                iv_pic.setImageResource(R.drawable.shape_white_r7);
            }
        }
        tv_title.setText(entity.getName());
        tv_date.setText(entity.getGmtCreate());


        iv_record_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               entity.setDeleteJudge(!entity.isDeleteJudge());
               // The whole list is redrawn after a toggle, not just this row.
               notifyDataSetChanged();
               mdeleteCallback.select(entity.getId());
            }
        });

        iv_record_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mdeleteCallback.delete(entity.getId());
            }
        });



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Outside manage mode, only state 1 opens the record; any other state shows the
              // 正在转换中 toast instead.
              if(isSelect){
                  entity.setDeleteJudge(!entity.isDeleteJudge());
                  notifyDataSetChanged();
                  mdeleteCallback.select(entity.getId());
              } else {
                  if(entity.getState()==1){
                      RecordHttp.get().workGet(entity.getId(),0,false,activity);
                  } else {
                      UIUtils.toastByText("正在转换中");
                  }
              }


            }
        });
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
