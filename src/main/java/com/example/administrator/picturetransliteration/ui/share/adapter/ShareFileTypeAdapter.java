/*
 * Shows integer file-type codes as rows with an icon and label, outlining the row whose code
 * matches the current selection. The selection starts at the first code and is read or changed
 * through its getter and setter.
 */
package com.example.administrator.picturetransliteration.ui.share.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;

import java.util.List;

public class ShareFileTypeAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    FragmentActivity activity;
    /**
     * Code of the outlined row; -1 only until the constructor overwrites it.
     */
    private int selectId = -1;

    public ShareFileTypeAdapter(List<Integer> data,FragmentActivity activity){
        super(R.layout.item_share_file_type,data);
        this.activity = activity;
        // Defaults the selection to the first code, so the list must be non-empty.
        selectId = data.get(0);
    }
    @Override
    protected void convert(BaseViewHolder holder, Integer type) {
        LinearLayout llBg = holder.getView(R.id.ll_bg);
        ImageView ivPic = holder.getView(R.id.iv_pic);
        TextView tvTitle = holder.getView(R.id.tv_title);

        // Codes 1 to 5 are document formats and 11 to 12 image formats; any other code leaves icon
        // and title unchanged.
        if (type == 1) {
            ivPic.setImageResource(R.drawable.ic_share_word);
            tvTitle.setText("Word");
        } else if (type == 2) {
            ivPic.setImageResource(R.drawable.ic_share_pdf);
            tvTitle.setText("Pdf");
        } else if (type == 3) {
            ivPic.setImageResource(R.drawable.ic_share_txt);
            tvTitle.setText("Text");
        } else if (type == 4) {
            ivPic.setImageResource(R.drawable.ic_share_excel);
            tvTitle.setText("Excel");
        } else if (type == 5) {
            ivPic.setImageResource(R.drawable.ic_share_ppt);
            tvTitle.setText("Ppt");
        } else if (type == 11) {
            ivPic.setImageResource(R.drawable.ic_share_jpg);
            tvTitle.setText("Jpg");
        } else if (type == 12) {
            ivPic.setImageResource(R.drawable.ic_share_png);
            tvTitle.setText("Png");
        }

        if (type == selectId){
            llBg.setBackgroundResource(R.drawable.shape_stroke_blue_r10);
        }else {
            // Clearing here matters because a recycled row may still carry another row's outline.
            llBg.setBackground(null);
        }

    }

    public int getSelectId() {
        return selectId;
    }

    /**
     * Only rows bound after this call show the new selection.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }
}
