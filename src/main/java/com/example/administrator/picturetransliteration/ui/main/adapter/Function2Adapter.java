/*
 * Shows the second group of feature entries as tiles with an icon, a title and an optional tag.
 * Tapping a tile opens CameraActivity once camera permission is granted. The icon is chosen from
 * the bean id, and only ids 3, 8, 9, 10 and 11 get an icon and a click action. All of those ids
 * reach the same camera method, which passes the id on as the "type" extra.
 */
package com.example.administrator.picturetransliteration.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.entity.PermissonEntity;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.db.bean.AbilityBean;
import com.example.administrator.picturetransliteration.ui.camera.CameraActivity;

import java.util.ArrayList;
import java.util.List;

public class Function2Adapter extends BaseQuickAdapter<AbilityBean, BaseViewHolder> {
    FragmentActivity activity;
    public int status;
    public Function2Adapter(List<AbilityBean> data, FragmentActivity activity) {
        super(R.layout.item_function_2, data);
        this.activity=activity;


    }

    @Override
    protected void convert(final BaseViewHolder holder, final AbilityBean entity) {
        ImageView iv_pic =  holder.getView(R.id.iv_pic);
        TextView tv_title =  holder.getView(R.id.tv_title);
        TextView tv_tip=holder.getView(R.id.tv_tip);


        // Ids other than 8, 9, 10, 11 and 3 set no icon, so the ImageView keeps whatever it showed
        // last.
        if(entity.id==8){
            iv_pic.setImageResource(R.drawable.ic_mian_paishijuan);
        } else if(entity.id==9){
            iv_pic.setImageResource(R.drawable.ic_mian_paizhaosusuan);
        } else if(entity.id==10){
            iv_pic.setImageResource(R.drawable.ic_mian_paizhaosouti);
        } else if(entity.id==11){
            iv_pic.setImageResource(R.drawable.ic_mian_paiwushibie);
        } else if(entity.id==3){
            iv_pic.setImageResource(R.drawable.ic_mian_paizhaofanyi);
        }
        tv_title.setText(entity.ability);

        // The tag is hidden first so a recycled tile does not keep an old tag. Only the text
        // changes here: power 1 shows 免费 and power 3 shows 限免, while the layout's own color and
        // background stay as they are.
        tv_tip.setVisibility(View.GONE);
        if(entity.power==1){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("免费");
        }else if(entity.power==3){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText("限免");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All five ids take the same path; the chain only screens out ids that have no
                // action.
                if(entity.id==8){
                    camera(entity.id,entity.ability);
                } else if(entity.id==9){
                    camera(entity.id,entity.ability);
                } else if(entity.id==10){
                    camera(entity.id,entity.ability);
                } else if(entity.id==11){
                    camera(entity.id,entity.ability);
                } else if(entity.id==3){
                    camera(entity.id,entity.ability);
                }

            }
        });


    }


    /**
     * Asks PermissionHelper for the camera permission. When it is granted, starts CameraActivity
     * with the title as "title" and the id as "type"; when it is denied, nothing happens.
     */
    public void camera(final int id,final String title) {

        final List<PermissonEntity> permissions = new ArrayList<>();
        permissions.add(PermissionConstants.getCameraInfo());
        PermissionHelper.getInstance().hasPermission(permissions, activity, new PermissionInface() {
            @Override
            public void granted() {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", id);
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
