/*
 * Connects the ten view fields of SettingActivity to views in its layout by id, and nulls them in
 * unbind. Each lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type there, makes construction fail with an exception naming the field. The one-argument
 * constructor searches the activity's window decor view, while the two-argument form accepts any
 * root view.
 */
package com.example.administrator.picturetransliteration.ui.me.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failing one, leaving the later fields unset.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_userid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tv_userid'", TextView.class);
    target.tv_permanent = Utils.findRequiredViewAsType(source, R.id.tv_permanent, "field 'tv_permanent'", TextView.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.cl_unlogin_btn = Utils.findRequiredViewAsType(source, R.id.cl_unlogin_btn, "field 'cl_unlogin_btn'", ConstraintLayout.class);
    target.cl_unaccount_btn = Utils.findRequiredViewAsType(source, R.id.cl_unaccount_btn, "field 'cl_unaccount_btn'", ConstraintLayout.class);
    target.tv_qc = Utils.findRequiredViewAsType(source, R.id.tv_qc, "field 'tv_qc'", TextView.class);
    target.tv_qc_size = Utils.findRequiredViewAsType(source, R.id.tv_qc_size, "field 'tv_qc_size'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target before the fields makes any later unbind call throw, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer holds the old view hierarchy
    // through these fields.
    target.tv_name = null;
    target.tv_userid = null;
    target.tv_permanent = null;
    target.ll_vip = null;
    target.tv_vip = null;
    target.ll_name = null;
    target.cl_unlogin_btn = null;
    target.cl_unaccount_btn = null;
    target.tv_qc = null;
    target.tv_qc_size = null;
  }
}
