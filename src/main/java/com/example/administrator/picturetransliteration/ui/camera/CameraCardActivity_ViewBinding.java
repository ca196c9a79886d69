/*
 * Butter Knife binding: looks up the seven layout views and assigns them to CameraCardActivity's
 * fields, and unbind clears them again.
 */
package com.example.administrator.picturetransliteration.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.view.RectView;
import com.otaliastudios.cameraview.CameraView;

public class CameraCardActivity_ViewBinding implements Unbinder {
  private CameraCardActivity target;

  @UiThread
  public CameraCardActivity_ViewBinding(CameraCardActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraCardActivity_ViewBinding(CameraCardActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the view is missing or has a different type.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.iv_camera_flash = Utils.findRequiredViewAsType(source, R.id.iv_camera_flash, "field 'iv_camera_flash'", ImageView.class);
    target.tv_camera_flash = Utils.findRequiredViewAsType(source, R.id.tv_camera_flash, "field 'tv_camera_flash'", TextView.class);
    target.iv_camera_snap = Utils.findRequiredViewAsType(source, R.id.iv_camera_snap, "field 'iv_camera_snap'", ImageView.class);
    target.rectView = Utils.findRequiredViewAsType(source, R.id.v_rect, "field 'rectView'", RectView.class);
    target.iv_card_bg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'iv_card_bg'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraCardActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.iv_camera_flash = null;
    target.tv_camera_flash = null;
    target.iv_camera_snap = null;
    target.rectView = null;
    target.iv_card_bg = null;
    target.iv_bg = null;
  }
}
