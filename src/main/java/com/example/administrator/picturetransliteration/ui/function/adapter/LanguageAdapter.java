/*
 * Supplies spinner rows for a list of LanguageBean: setLanguages replaces the adapter's own list
 * and notifies the spinner, and getView draws each entry's name into an item_text row, reusing
 * recycled rows.
 */
package com.example.administrator.picturetransliteration.ui.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.db.bean.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the translation languages, shown by their Chinese names.
 */
public class LanguageAdapter extends BaseAdapter {
    private Context context;
    private List<LanguageBean> languages = new ArrayList<>();

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setLanguages(List<LanguageBean> languages) {
        // Cleared and refilled rather than replaced, so the adapter keeps its own list; a null
        // argument leaves the spinner empty.
        this.languages.clear();
        if (languages != null) {
            this.languages.addAll(languages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public LanguageBean getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        LanguageBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_item_text)).setText(bean.chineseName != null ? bean.chineseName : bean.englishName);
        return convertView;
    }
}
