/*
 * Shows the file name and format of a generated document passed in the "url" argument and offers
 * open and export buttons. All the work is done by OfficePreviewActivity's static helpers, called
 * with the host activity that onAttach stores.
 */
package com.example.administrator.picturetransliteration.ui.function.word;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.BaseFragment;
import com.example.administrator.picturetransliteration.ui.pdf.OfficePreviewActivity;

/**
 * The Word tab of WordResultActivity: the generated document ("url" argument), to open or export.
 */
public class WordMianFragment extends BaseFragment {
    Activity activity;
    String url;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_mian, container, false);
        Bundle bundle = getArguments();
        // Without arguments url stays null; bindFile then shows its missing-file text and both
        // buttons only toast.
        url = bundle == null ? null : bundle.getString("url");
        TextView tv_file_title = view.findViewById(R.id.tv_file_title);
        TextView tv_file_format = view.findViewById(R.id.tv_file_format);
        OfficePreviewActivity.bindFile(url, tv_file_title, tv_file_format);
        view.findViewById(R.id.tv_file_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficePreviewActivity.openFile(activity, url);
            }
        });
        view.findViewById(R.id.tv_file_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OfficePreviewActivity.shareType maps type 7 to Word (3) when the file's
                // extension does not already decide it.
                OfficePreviewActivity.exportFile(activity, 7, url);
            }
        });
        return view;
    }

    @Override
    public void initData() {

    }
}
