/*
 * Fills the draft-box list, where each UserWorkListBean row sits in a swipe menu and shows its
 * name, creation time and a cover image or type icon. Tapping the row asks RecordHttp for the
 * work's details, passing the owning RecordDraftActivity as context. The swipe menu's delete
 * button removes the work on the server. When that succeeds, it closes the menu and has the
 * activity load page 1 again. The adapter needs this concrete activity type because it calls the
 * activity's initRequest.
 */
package com.example.administrator.picturetransliteration.ui.me.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.UserWorkListBean;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.me.RecordDraftActivity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * 草稿箱适配器
 */
public class RecordDraftAdapter extends BaseQuickAdapter<UserWorkListBean, BaseViewHolder> {
    private RecordDraftActivity activity;
    public RecordDraftAdapter(RecordDraftActivity activity, List<UserWorkListBean> data) {
        super(R.layout.item_record_draft, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final UserWorkListBean entity) {
      // Final so the delete callback can close this row's menu after the server replies.
      final SwipeMenuLayout swipe_menu=helper.getView(R.id.swipe_menu);
        Button btnDelete=helper.getView(R.id.btnDelete);
        ImageView head=helper.getView(R.id.iv_head);
        RelativeLayout ll_bg=helper.getView(R.id.ll_bg);
        helper.setText(R.id.tv_name,entity.getName())
        .setText(R.id.tv_time,entity.getGmtCreate());
        // The first comma-separated entry of imgs is the cover; with no images, types 12, 13 and 14
        // get fixed icons.
        if (StringUtils.isNotEmpty(entity.getImgs())){
            String[] imgs=entity.getImgs().split(",");
            // split drops trailing empty strings, so an imgs value of "," gives an empty array and
            // falls through to the blank placeholder instead of indexing past the end.
            if (imgs.length>0){
                GlideApp.loadHeadImage(imgs[0],head);
            }else{
                head.setImageResource(R.drawable.shape_white_r7);
            }
        }else{
            if (entity.getType()==12){
                head.setImageResource(R.drawable.ic_main_pdf_to_word);
            }else if (entity.getType()==13){
                head.setImageResource(R.drawable.ic_main_pdf_to_excel);
            }else if (entity.getType()==14){
                head.setImageResource(R.drawable.ic_main_pdf_to_ppt);
            }else{
                head.setImageResource(R.drawable.shape_white_r7);
            }
        }
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看详情
                RecordHttp.get().workGet(entity.getId(),1,false,activity);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure nothing changes: the menu stays open and the list is not reloaded.
                RecordHttp.get().workDel(entity.getId(),activity, new HttpCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        //删除初始化数据
                        swipe_menu.quickClose();
                        // The row is not removed from the adapter here; the list changes only
                        // through the activity's reload starting at page 1.
                        activity.initRequest(1);
                    }

                    @Override
                    public void onFailure(String result) {

                    }
                });
            }
        });
    }
}
