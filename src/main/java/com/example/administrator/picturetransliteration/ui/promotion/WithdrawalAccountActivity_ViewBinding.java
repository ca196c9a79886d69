/*
 * Connects WithdrawalAccountActivity's Alipay and WeChat rows, their status labels and icons, and
 * the submit button to layout views, and releases them again. The constructor resolves all eleven
 * views under a root view, and unbind nulls the same eleven fields exactly once.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class WithdrawalAccountActivity_ViewBinding implements Unbinder {
  private WithdrawalAccountActivity target;

  @UiThread
  public WithdrawalAccountActivity_ViewBinding(WithdrawalAccountActivity target) {
    // The window's decor view is the search root, so the layout must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalAccountActivity_ViewBinding(WithdrawalAccountActivity target, View source) {
    this.target = target;

    // Each view is required and cast to its declared type; ButterKnife throws if an id is missing
    // or the view has another type. The quoted field name appears in that error.
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.iv_zfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'iv_zfb'", ImageView.class);
    target.tv_zfb_state = Utils.findRequiredViewAsType(source, R.id.tv_zfb_state, "field 'tv_zfb_state'", TextView.class);
    target.tv_zfb_account = Utils.findRequiredViewAsType(source, R.id.tv_zfb_account, "field 'tv_zfb_account'", TextView.class);
    target.tv_zfb_bind = Utils.findRequiredViewAsType(source, R.id.tv_zfb_bind, "field 'tv_zfb_bind'", TextView.class);
    target.tv_wx_account = Utils.findRequiredViewAsType(source, R.id.tv_wx_account, "field 'tv_wx_account'", TextView.class);
    target.tv_wx_bind = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind, "field 'tv_wx_bind'", TextView.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_wx_state = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tv_wx_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalAccountActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the click listeners set on
    // these views in initListener remain attached to the views themselves.
    target.ll_zfb = null;
    target.ll_wx = null;
    target.iv_zfb = null;
    target.tv_zfb_state = null;
    target.tv_zfb_account = null;
    target.tv_zfb_bind = null;
    target.tv_wx_account = null;
    target.tv_wx_bind = null;
    target.iv_wx = null;
    target.tv_submit = null;
    target.tv_wx_state = null;
  }
}
