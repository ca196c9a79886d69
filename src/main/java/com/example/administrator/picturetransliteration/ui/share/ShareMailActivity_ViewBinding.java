/*
 * Fills the two @BindView fields of ShareMailActivity by finding R.id.tv_submit and R.id.et_mail
 * under a root view, and sets them back to null on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class ShareMailActivity_ViewBinding implements Unbinder {
    private ShareMailActivity target;

    public ShareMailActivity_ViewBinding(ShareMailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareMailActivity_ViewBinding(ShareMailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        target.et_mail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'et_mail'", EditText.class);
    }

    @Override
    public void unbind() {
        ShareMailActivity target = this.target;
        // target is nulled below, so a second unbind call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_submit = null;
        target.et_mail = null;
    }
}
