/*
 * Binds SetPwdActivity's password field and routes taps on OkText to OkTextClick. It keeps the
 * OkText view so that unbind can detach the listener and clear the field.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    private View okText;

    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // Lookups run against the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
        okText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OkTextClick();
            }
        });
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // target becomes null after the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.XPWEdit = null;

        okText.setOnClickListener(null);
        okText = null;
    }
}
