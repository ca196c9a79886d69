/*
 * Shows the third group of feature entries as tiles and, on a tap, opens FileSelectActivity rather
 * than a camera. Ids 12 to 15 each get their own icon. Every tile, whatever its id, is clickable
 * and passes its id as the "type" extra once the file permission is granted.
 */
package com.example.administrator.picturetransliteration.ui.main.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.db.bean.AbilityBean;
import com.example.administrator.picturetransliteration.ui.file.FileSelectActivity;

import java.util.List;

public class Function3Adapter extends BaseQuickAdapter<AbilityBean, BaseViewHolder> {
    FragmentActivity activity;
    public int status;
    public Function3Adapter(List<AbilityBean> data, FragmentActivity activity) {
        super(R.layout.item_function_3, data);
        this.activity=activity;


    }

    @Override
    protected void convert(final BaseViewHolder holder, final AbilityBean entity) {
        ImageView iv_pic =  holder.getView(R.id.iv_pic);
        TextView tv_title =  holder.getView(R.id.tv_title);
        TextView tv_tip=holder.getView(R.id.tv_tip);


        // Other ids keep the icon the recycled view already showed.
        if(entity.id==12){
            iv_pic.setImageResource(R.drawable.ic_main_pdf_to_word);
        } else if(entity.id==13){
            iv_pic.setImageResource(R.drawable.ic_main_pdf_to_excel);
        } else if(entity.id==14){
            iv_pic.setImageResource(R.drawable.ic_main_pdf_to_ppt);
        } else if(entity.id==15){
            iv_pic.setImageResource(R.drawable.ic_main_pdf_to_image);
        }
        tv_title.setText(entity.ability);

        // The tag starts hidden so recycled tiles do not keep an old one. Power 1 shows 免费 in
        // #FF6E02 and power 3 shows 限免 in #FF2A2A, with the colors parsed here in code rather than
        // read from resources.
        tv_tip.setVisibility(View.GONE);
        if(entity.power==1){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("免费");
            tv_tip.setTextColor(Color.parseColor("#FF6E02"));
        }else if(entity.power==3){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("限免");
            tv_tip.setTextColor(Color.parseColor("#FF2A2A"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the camera grids, there is no id check here, so any bean id reaches
                // openFileSelect.
                openFileSelect(entity.id);
            }
        });


    }






    /**
     * Requests the file permission group from PermissionConstants.getFileInfo through
     * PermissionHelper. Only the granted callback starts FileSelectActivity, with type as its only
     * extra; a denial does nothing.
     */
    public void openFileSelect(final int type) {
        PermissionHelper.getInstance().hasPermission(PermissionConstants.getFileInfo(), activity, new PermissionInface() {
            @Override
            public void granted() {
                Intent intent=new Intent(activity, FileSelectActivity.class);
                intent.putExtra("type",type);
                activity.startActivity(intent);
            }

            @Override
            public void denied() {

            }
        });

    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
