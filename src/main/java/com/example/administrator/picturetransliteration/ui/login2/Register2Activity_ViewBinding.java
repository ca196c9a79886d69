/*
 * Connects Register2Activity to its layout for ButterKnife. It fills the activity's six view
 * fields from the window's view tree and routes clicks on six views to the matching activity
 * methods. VerificationCodeText is both a field and a click target, so it is found once, cast for
 * the field and also kept here for listener removal. unbind undoes all of this by nulling the
 * activity's fields and detaching every listener, and it throws if called again.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class Register2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as released.
     */
    private Register2Activity target;

    private View verificationCodeText;
    private View registerView;
    private View aView;
    private View bView;
    private View cView;
    private View registerText;

    public Register2Activity_ViewBinding(Register2Activity target) {
        // Searches the decor view, so setContentView must have run first or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    public Register2Activity_ViewBinding(final Register2Activity target, View source) {
        this.target = target;

        target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'",
                EditText.class);
        target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'",
                EditText.class);
        target.PwdEdit = Utils.findRequiredViewAsType(source, R.id.PwdEdit, "field 'PwdEdit'", EditText.class);
        // The description names both the field and the method, so the error for a missing id
        // reports both uses.
        View view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method " +
                "'VerificationCodeTextClick'");
        // castView throws IllegalStateException if the found view is not a TextView, so a wrong
        // widget type in the layout fails at bind time.
        target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
        verificationCodeText = view;
        // The debouncing listener ignores a click that arrives before the main thread re-enables
        // it, so a double tap sends one SMS code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.VerificationCodeTextClick();
            }
        });
        target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
        target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.RegisterViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
        aView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
        bView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
        cView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.RegisterText, "method 'RegisterTextClick'");
        registerText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.RegisterTextClick();
            }
        });
    }

    @Override
    public void unbind() {
        Register2Activity target = this.target;
        // Throws on a second call because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.TelephoneEdit = null;
        target.VerificationCodeEdit = null;
        target.PwdEdit = null;
        // Nulling VerificationCodeText is what stops Register2Activity's countdown worker and its
        // posted updates, since both check this field for null.
        target.VerificationCodeText = null;
        target.AImg = null;
        target.gsText = null;

        // Each listener holds the activity, so detaching them lets the activity be collected even
        // if a view outlives it.
        verificationCodeText.setOnClickListener(null);
        verificationCodeText = null;
        registerView.setOnClickListener(null);
        registerView = null;
        aView.setOnClickListener(null);
        aView = null;
        bView.setOnClickListener(null);
        bView = null;
        cView.setOnClickListener(null);
        cView = null;
        registerText.setOnClickListener(null);
        registerText = null;
    }
}
