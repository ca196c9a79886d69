/*
 * Shows a list of AboutModel entries, with each item_contact row filled only with the model's name
 * in tv_name.
 */
package com.example.administrator.picturetransliteration.ui.me.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.db.model.AboutModel;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<AboutModel, BaseViewHolder> {
    private Activity activity;

    /**
     * The activity is kept in a field, and the rows are bound from the data list passed in here.
     */
    public ContactAdapter(Activity activity, List<AboutModel> data) {
        super(R.layout.item_contact, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AboutModel item) {
        helper.setText(R.id.tv_name, item.name);
    }
}
