/*
 * Connects WordTextFragment to its layout. The constructor looks up four views by id, checks their
 * types and stores them in the fragment's fields, then attaches click listeners to six controls
 * that call the fragment's handler methods. It keeps each clicked view so that unbind can detach
 * the listener later. unbind clears the fragment fields and the listeners and can run only once
 * per binding.
 */
package com.example.administrator.picturetransliteration.ui.function.word;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.view.MyNestedScrollView;

public class WordTextFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, which also marks the binding as
     * cleared.
     */
    private WordTextFragment target;

    /**
     * These views are held only so that unbind can remove their click listeners.
     */
    private View fuzhiView;
    private View fanyiView;
    private View baocunView;
    private View jiaoduiView;
    private View daochuView;
    private View zitiView;

    public WordTextFragment_ViewBinding(final WordTextFragment target, View source) {
        this.target = target;

        // Each lookup must find a view of the stated type; the description string names the field
        // in the error raised when the view is missing or has another type.
        target.et_result = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'et_result'", EditText.class);
        target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
        target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'contentScrollView'", MyNestedScrollView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
        View view;
        // Click targets are looked up as plain Views, since only setOnClickListener is needed on
        // them.
        view = Utils.findRequiredView(source, R.id.tv_fuzhi, "method 'fuzhi'");
        fuzhiView = view;
        // DebouncingOnClickListener suppresses quick repeat clicks before they reach the
        // fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fuzhi();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fanyi, "method 'fanyi'");
        fanyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fanyi();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baocun, "method 'baocun'");
        baocunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.baocun();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jiaodui, "method 'jiaodui'");
        jiaoduiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jiaodui();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daochu, "method 'daochu'");
        daochuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.daochu();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_text, "method 'ziti'");
        zitiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ziti();
            }
        });
    }

    @Override
    public void unbind() {
        WordTextFragment target = this.target;
        // A second unbind fails fast instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_result = null;
        target.tv_text_size = null;
        target.contentScrollView = null;
        target.contentView = null;

        // Removing the listeners drops the references to target held by the anonymous listener
        // classes.
        fuzhiView.setOnClickListener(null);
        fuzhiView = null;
        fanyiView.setOnClickListener(null);
        fanyiView = null;
        baocunView.setOnClickListener(null);
        baocunView = null;
        jiaoduiView.setOnClickListener(null);
        jiaoduiView = null;
        daochuView.setOnClickListener(null);
        daochuView = null;
        zitiView.setOnClickListener(null);
        zitiView = null;
    }
}
