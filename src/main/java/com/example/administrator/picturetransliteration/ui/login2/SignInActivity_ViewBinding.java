/*
 * Connects SignInActivity to its layout with ButterKnife. The constructor looks up the image and
 * text fields and attaches click listeners to seven views, and each listener forwards to a
 * no-argument handler on the activity. unbind reverses all of it. The constructor needs the
 * activity's content view to exist, since every lookup is required, and unbind works only once.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views and click callbacks; unbind sets it to null, which is
     * how a second unbind call is detected.
     */
    private SignInActivity target;

    /**
     * Each view field below keeps a clicked view only so that unbind can later remove its
     * listener.
     */
    private View view7f08008d;

    private View view7f080149;

    private View view7f08012e;

    private View view7f0801b2;

    private View view7f080005;

    private View view7f080006;

    private View view7f080007;

    /**
     * Uses the window's decor view as the root, so lookups search the whole window rather than one
     * subtree.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view is not of the requested type;
        // the quoted string names the field or method in that error.
        target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
        target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.RegisterView, "method 'RegisterViewClick'");
        view7f08008d = view;
        // The debouncing listener drops a repeated click that arrives while the first is still
        // pending, so a fast double tap on the register view calls RegisterViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.RegisterViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.WxSignInView, "method 'WxSignInViewClick'");
        view7f080149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.WxSignInViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.QQSignInView, "method 'QQSignInViewClick'");
        view7f08012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.QQSignInViewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.QtText, "method 'QtTextClick'");
        view7f0801b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.QtTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.A, "method 'AClick'");
        view7f080005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.AClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.B, "method 'BClick'");
        view7f080006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.BClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.C, "method 'CClick'");
        view7f080007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.CClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before nulling this.target, so the fields can still be
        // cleared and any later unbind call hits the exception.
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.AImg = null;
        target.gsText = null;

        // Removing each listener drops the view's reference to the anonymous listener, and through
        // it to the activity.
        view7f08008d.setOnClickListener(null);
        view7f08008d = null;
        view7f080149.setOnClickListener(null);
        view7f080149 = null;
        view7f08012e.setOnClickListener(null);
        view7f08012e = null;
        view7f0801b2.setOnClickListener(null);
        view7f0801b2 = null;
        view7f080005.setOnClickListener(null);
        view7f080005 = null;
        view7f080006.setOnClickListener(null);
        view7f080006 = null;
        view7f080007.setOnClickListener(null);
        view7f080007 = null;
    }
}
