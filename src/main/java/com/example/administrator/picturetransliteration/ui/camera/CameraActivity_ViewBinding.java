/*
 * Binds the twelve annotated view fields of CameraActivity by looking up each id in a source view,
 * and unbind sets them back to null; a binder can be unbound only once.
 */
package com.example.administrator.picturetransliteration.ui.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.otaliastudios.cameraview.CameraView;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has
   * inflated the layout.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or is of another type; the
    // quoted field name goes into that error message.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.iv_camera_flash = Utils.findRequiredViewAsType(source, R.id.iv_camera_flash, "field 'iv_camera_flash'", ImageView.class);
    target.tv_camera_flash = Utils.findRequiredViewAsType(source, R.id.tv_camera_flash, "field 'tv_camera_flash'", TextView.class);
    target.iv_camera_pdf = Utils.findRequiredViewAsType(source, R.id.iv_camera_pdf, "field 'iv_camera_pdf'", ImageView.class);
    target.iv_camera_snap = Utils.findRequiredViewAsType(source, R.id.iv_camera_snap, "field 'iv_camera_snap'", ImageView.class);
    target.tv_dan = Utils.findRequiredViewAsType(source, R.id.tv_dan, "field 'tv_dan'", TextView.class);
    target.tv_duo = Utils.findRequiredViewAsType(source, R.id.tv_duo, "field 'tv_duo'", TextView.class);
    target.rl_camera_multi = Utils.findRequiredViewAsType(source, R.id.rl_camera_multi, "field 'rl_camera_multi'", RelativeLayout.class);
    target.tv_red_tip = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'tv_red_tip'", TextView.class);
    target.ll_iamge = Utils.findRequiredViewAsType(source, R.id.ll_iamge, "field 'll_iamge'", LinearLayout.class);
    target.tv_shili = Utils.findRequiredViewAsType(source, R.id.tv_shili, "field 'tv_shili'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference before clearing fields, so afterwards it holds no activity.
    this.target = null;

    target.cameraView = null;
    target.iv_camera_flash = null;
    target.tv_camera_flash = null;
    target.iv_camera_pdf = null;
    target.iv_camera_snap = null;
    target.tv_dan = null;
    target.tv_duo = null;
    target.rl_camera_multi = null;
    target.tv_red_tip = null;
    target.ll_iamge = null;
    target.tv_shili = null;
    target.iv_bg = null;
  }
}
