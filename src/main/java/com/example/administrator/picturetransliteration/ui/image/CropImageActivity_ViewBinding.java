/*
 * Binds the three views of CropImageActivity: the constructor looks each one up by id with a type
 * check and stores it in the activity's fields, and unbind clears them once.
 */
package com.example.administrator.picturetransliteration.ui.image;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.crop.view.UCropView;

public class CropImageActivity_ViewBinding implements Unbinder {
    private CropImageActivity target;


    public CropImageActivity_ViewBinding(CropImageActivity target) {
        // Without an explicit root, the search starts from the window's decor view, so the whole
        // activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
        this.target = target;

        target.cropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropView'", UCropView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);

    }

    @Override
    public void unbind() {
        CropImageActivity target = this.target;
        // Calling unbind a second time throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cropView = null;
        target.tv_cancel = null;
        target.tv_sure = null;

    }
}
