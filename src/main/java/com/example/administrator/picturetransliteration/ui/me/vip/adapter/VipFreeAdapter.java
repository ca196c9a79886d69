/*
 * Renders the task list of VipFreeActivity. Each row is either an invitation task or, for the
 * placeholder with id 0, a direct-open row. A task row shows the invitation goal and progress, and
 * its button depends on isToplimit and isReceive: it claims through VipHttp.addProductTiYanNew,
 * opens ShareInviteActivity for the task, or stays disabled once claimed. The direct-open button
 * opens UpVipActivity only when the activity's isOpen is true, and always closes the activity.
 */
package com.example.administrator.picturetransliteration.ui.me.vip.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ClickableSpanUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.db.model.VipTaskModel;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.me.vip.ReceiveSuccessActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.ShareInviteActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.VipFreeActivity;

import java.util.List;

public class VipFreeAdapter extends BaseQuickAdapter<VipTaskModel, BaseViewHolder> {
    private VipFreeActivity activity;
    public VipFreeAdapter(VipFreeActivity activity, List<VipTaskModel> list) {
        super(R.layout.item_vip_free, list);
        this.activity = activity;
        userEntity= PhoneApplication.getInstance().getUserEntity();
    }
    UserEntity userEntity;
    @Override
    protected void convert(BaseViewHolder helper, VipTaskModel entity) {
        TextView tv_submit = (TextView) helper.getView(R.id.tv_submit);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        TextView tv_count = (TextView) helper.getView(R.id.tv_count);
        // Rows are recycled, so the button is re-enabled on every bind; otherwise a row once shown
        // as completed would leave the button disabled for another task.
        tv_submit.setEnabled(true);
        if(entity.id>0){
            tv_count.setVisibility(View.VISIBLE);
            // companyType 4 gets a fixed title; other types join durationr and company with no
            // separator.
            if(entity.companyType==4){
                helper.setText(R.id.tv_title, "兑换永久VIP");
            }else{
                helper.setText(R.id.tv_title, "兑换"+entity.durationr+entity.company+"VIP");
            }
            tv_content.setText("邀请");
            // The invite count is styled at size 10 in #FF4344, between the plain prefix and
            // suffix.
            tv_content.append(ClickableSpanUtils.getSpannableStringBySizeAndColor(activity,10, "#FF4344",entity.number+"人"));
            tv_content.append("注册app");
            // Only when isToplimit is 1 does isReceive decide between a disabled button and a
            // claim button.
            if(entity.isToplimit==1){
                if(entity.isReceive==1){
                    tv_submit.setEnabled(false);
                    tv_submit.setText("已完成");
                }else{
                    tv_submit.setText("领取");
                }
                tv_count.setText(entity.receiveCount+"/");
                // Example: receiveCount 3 and number 5 give "3/" followed by a styled "5". In the
                // other branch the same values appear as a plain "3/5".
                tv_count.append(ClickableSpanUtils.getSpannableStringBySizeAndColor(activity,10, "#FF4344",""+entity.number));

            }else{
                tv_count.setText(entity.receiveCount+"/"+entity.number);
                tv_submit.setText("去完成");
            }
        }else{
            tv_count.setVisibility(View.GONE);
            helper.setText(R.id.tv_title, "无需分享");
            helper.setText(R.id.tv_content, "直接开通VIP");
            tv_submit.setText("直接开通");
        }
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity.id>0){
                    if(entity.isToplimit==1){
                        // A row with isReceive 1 does nothing on tap, matching its disabled
                        // button.
                        if(entity.isReceive==0){
                            VipHttp.get().addProductTiYanNew(entity.id, activity, new HttpCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    // ReceiveSuccessActivity opens only after the claim request
                                    // succeeds; a failure leaves the screen unchanged.
                                    Intent intent=new Intent(activity, ReceiveSuccessActivity.class);
                                    activity.startActivity(intent);
                                }
                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                        }
                    }else {
                        Intent intent = new Intent(activity, ShareInviteActivity.class);
                        intent.putExtra("type", 1);
                        // Passes type 1 and this task's id, as taskDisid, to the invite screen.
                        intent.putExtra("taskDisid", entity.id);
                        activity.startActivity(intent);
                    }
                }else{
                    if(activity.isOpen){
                        Intent intent=new Intent(activity, UpVipActivity.class);
                        activity.startActivity(intent);
                    }
                    // Runs whether or not UpVipActivity was opened, so the direct-open row always
                    // closes this screen.
                    activity.finish();
                }
            }
        });
    }
}
