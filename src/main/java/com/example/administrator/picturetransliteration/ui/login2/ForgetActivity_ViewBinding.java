/*
 * Butter Knife-style binder for ForgetActivity. It assigns five view fields from the source view
 * and wires the code-send and OK views to VerificationCodeTextClick and OkTextClick through
 * debouncing listeners. It keeps its own references to those two views so unbind can detach their
 * listeners after nulling the fields. A second unbind throws IllegalStateException.
 */
package com.example.administrator.picturetransliteration.ui.login2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View verificationCodeTextView;

  private View okTextView;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // VerificationCodeText is both a bound field and a click target, so it is looked up once, then
    // cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.VerificationCodeText, "field 'VerificationCodeText' and method 'VerificationCodeTextClick'");
    target.VerificationCodeText = Utils.castView(view, R.id.VerificationCodeText, "field 'VerificationCodeText'", TextView.class);
    verificationCodeTextView = view;
    // The debouncing wrapper merges rapid repeat taps, so one burst of clicks triggers at most one
    // send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VerificationCodeTextClick();
      }
    });
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
    target.VerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.VerificationCodeEdit, "field 'VerificationCodeEdit'", TextView.class);
    target.pwView = Utils.findRequiredView(source, R.id.pwView, "field 'pwView'");
    target.XPWEdit = Utils.findRequiredViewAsType(source, R.id.XPWEdit, "field 'XPWEdit'", TextView.class);
    // OkText is not a field, only a click target, so just the raw view is kept, in okTextView.
    view = Utils.findRequiredView(source, R.id.OkText, "method 'OkTextClick'");
    okTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OkTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.VerificationCodeText = null;
    target.TelephoneEdit = null;
    target.VerificationCodeEdit = null;
    target.pwView = null;
    target.XPWEdit = null;

    // Clearing the listeners means the views no longer hold listeners that reference the cleared
    // target.
    verificationCodeTextView.setOnClickListener(null);
    verificationCodeTextView = null;
    okTextView.setOnClickListener(null);
    okTextView = null;
  }
}
