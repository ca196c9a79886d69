/*
 * Binds RotateActivity's views. The constructor looks up each view by id in the given root, or in
 * the window's decor view when no root is given, and stores it in the matching field. unbind
 * clears those fields again. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so a layout lacking any of the five ids fails at bind time.
 */
package com.example.administrator.picturetransliteration.ui.camera;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.view.ImageViewTouch;
import com.example.administrator.picturetransliteration.common.view.RotateImageView;

public class RotateActivity_ViewBinding implements Unbinder {
  private RotateActivity target;

  @UiThread
  public RotateActivity_ViewBinding(RotateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RotateActivity_ViewBinding(RotateActivity target, View source) {
    this.target = target;

    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.rotate_bar, "field 'mSeekBar'", SeekBar.class);
    target.mRotatePanel = Utils.findRequiredViewAsType(source, R.id.rotate_panel, "field 'mRotatePanel'", RotateImageView.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImage'", ImageViewTouch.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RotateActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mRotatePanel = null;
    target.mainImage = null;
    target.tv_sure = null;
    target.tv_cancel = null;
  }
}
