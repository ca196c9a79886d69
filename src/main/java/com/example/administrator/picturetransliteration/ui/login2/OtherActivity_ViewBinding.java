/*
 * Binds the OtherActivity layout to that activity for ButterKnife. It looks up four views and
 * stores them in the activity's fields, then attaches click listeners to six more views that
 * forward to the activity's click methods. Each clickable view is kept in a field of its own so
 * that unbind can later detach its listener. unbind then drops every reference, leaving the
 * activity with null view fields.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class OtherActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which treats a null here as the sign that the bindings are already
     * released.
     */
    private OtherActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners; the activity
     * gets no field for them.
     */
    private View returnView;
    private View forgetPwEdit;
    private View signInText;
    private View aView;
    private View bView;
    private View cView;

    public OtherActivity_ViewBinding(OtherActivity target) {
        // Uses the window's decor view as the lookup root, so every id must already be in the
        // activity's content view; call this after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public OtherActivity_ViewBinding(final OtherActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view is not a TextView. A layout change therefore fails here at bind time
        // rather than later.
        target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'",
                TextView.class);
        target.PwEdit        = Utils.findRequiredViewAsType(source, R.id.PwEdit, "field 'PwEdit'", TextView.class);
        target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
        target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.ReturnView, "method 'ReturnViewClick'");
        returnView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled it after the previous click, so a fast double tap calls ReturnViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ReturnViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ForgetPwEdit, "method 'ForgetPwEditClick'");
        forgetPwEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ForgetPwEditClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.SignInText, "method 'SignInTextClick'");
        signInText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SignInTextClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.AView, "method 'AClick'");
        aView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.BText, "method 'BClick'");
        bView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.BClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.CText, "method 'CClick'");
        cView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CClick();
            }
        });
    }

    @Override
    public void unbind() {
        OtherActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call nulled
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.TelephoneEdit = null;
        target.PwEdit = null;
        target.AImg = null;
        target.gsText = null;

        // Each anonymous listener holds the activity, so removing them keeps a view that outlives
        // the screen from keeping the activity alive.
        returnView.setOnClickListener(null);
        returnView = null;
        forgetPwEdit.setOnClickListener(null);
        forgetPwEdit = null;
        signInText.setOnClickListener(null);
        signInText = null;

        aView.setOnClickListener(null);
        aView = null;
        bView.setOnClickListener(null);
        bView = null;
        cView.setOnClickListener(null);
        cView = null;
    }
}
