/*
 * Shows the first group of feature entries, each an AbilityBean, as cards with an icon, an
 * optional tag, a title and a synopsis, and turns a tap into a camera screen. The bean id picks
 * both the icon and the target. Id 6 goes through cameraCard to CameraCardActivity, while ids 1,
 * 2, 4, 5 and 7 go through camera to CameraActivity. Both paths first ask PermissionHelper for
 * camera access and start the activity only in the granted callback, passing the title and the id
 * as extras.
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
import com.example.administrator.picturetransliteration.ui.camera.CameraCardActivity;

import java.util.ArrayList;
import java.util.List;

public class Function1Adapter extends BaseQuickAdapter<AbilityBean, BaseViewHolder> {
    /**
     * Host activity, used for resources, permission requests and starting screens.
     */
    FragmentActivity activity;
    public int status;

    public Function1Adapter(List<AbilityBean> data, FragmentActivity activity) {
        super(R.layout.item_function_1, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AbilityBean entity) {
        ImageView iv_pic =  holder.getView(R.id.iv_pic);
        TextView tv_tip = holder.getView(R.id.tv_tip);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);


        // Ids outside these six leave the icon as it is and get no click action.
        if (entity.id == 2) {
            iv_pic.setImageResource(R.drawable.ic_main_image_to_text);
        } else if (entity.id == 5) {
            iv_pic.setImageResource(R.drawable.ic_main_file_scan);
        } else if (entity.id == 6) {
            iv_pic.setImageResource(R.drawable.ic_main_crad_scan);
        }else if (entity.id == 1) {
            iv_pic.setImageResource(R.drawable.ic_main_hand_id);
        }else if (entity.id == 7) {
            iv_pic.setImageResource(R.drawable.ic_main_work_id);
        }else if (entity.id == 4) {
            iv_pic.setImageResource(R.drawable.ic_main_excel_id);
        }

        // The tag is hidden first so a recycled card keeps no tag from an earlier row. Power 1
        // shows 免费 in black on one background, power 3 shows 限免 in white on another, and any other
        // power value leaves the tag hidden.
        tv_tip.setVisibility(View.GONE);
        if(entity.power==1){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setBackgroundResource(R.drawable.ic_main_image_to_text_bg);
            tv_tip.setText("免费");
            tv_tip.setTextColor(activity.getResources().getColor(R.color.text_black_color));
        }else if(entity.power==3){
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setBackgroundResource(R.drawable.ic_main_file_scan_bg);
            tv_tip.setText("限免");
            tv_tip.setTextColor(activity.getResources().getColor(R.color.text_white_color));
        }


        tv_title.setText(entity.ability);
        tv_content.setText(entity.synopsis);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id 6 uses the card camera; the other five call camera with the same
                // arguments.
                if (entity.id == 2) {
                    camera(entity.id,entity.ability);
                } else if (entity.id == 5) {
                    camera(entity.id,entity.ability);
                } else if (entity.id == 6) {
                    cameraCard(entity.id,entity.ability);
                }else if (entity.id == 1) {
                    camera(entity.id,entity.ability);
                }else if (entity.id == 7) {
                    camera(entity.id,entity.ability);
                }else if (entity.id == 4) {
                    camera(entity.id,entity.ability);
                }
            }
        });
    }

    /**
     * Requests the camera permission from PermissionHelper. When it is granted, opens
     * CameraActivity with the feature title under "title" and the id under "type". A denial does
     * nothing, so the tap has no visible effect.
     */
    public void camera(final int id,final String title) {

        final List<PermissonEntity> permissions = new ArrayList<>();
        permissions.add(PermissionConstants.getCameraInfo());
        PermissionHelper.getInstance().hasPermission(permissions, activity, new PermissionInface() {
            @Override
            public void granted() {
                // The intent is built inside the callback, so the screen never opens before
                // permission is granted.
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

    /**
     * Follows the same permission flow as camera, but the granted path opens CameraCardActivity
     * with the same two extras.
     */
    public void cameraCard(final int id,final String title) {

        final List<PermissonEntity> permissions = new ArrayList<>();
        permissions.add(PermissionConstants.getCameraInfo());
        PermissionHelper.getInstance().hasPermission(permissions, activity, new PermissionInface() {
            @Override
            public void granted() {
                Intent intent = new Intent(activity, CameraCardActivity.class);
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
