/*
 * Exposes the banner, close button and rounded container of the dialog_interstitial layout as
 * final fields, and carries an OnClickListener variable named listener. The inflate and bind
 * factories resolve the layout through ViewDataBinding, using the default component unless one is
 * passed. A subclass supplies the views through the constructor and implements setListener, while
 * getListener reads the shared protected field.
 */
package com.example.administrator.picturetransliteration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;

public abstract class DialogInterstitialBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner cbPic;

  @NonNull
  public final ImageView ivClose;

  /**
   * This field is written only through the subclass's setListener and starts as null, so
   * getListener returns null until a listener is set.
   */
  @Bindable
  protected OnClickListener mListener;

  @NonNull
  public final RoundAngleRelativeLayout rarlRound;

  protected DialogInterstitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner cbPic, ImageView ivClose, RoundAngleRelativeLayout rarlRound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPic = cbPic;
    this.ivClose = ivClose;
    this.rarlRound = rarlRound;
  }

  @Nullable
  public OnClickListener getListener() {
    return mListener;
  }

  /**
   * It is abstract so that the implementation stores the value, and setVariable can route
   * BR.listener through it.
   */
  public abstract void setListener(@Nullable OnClickListener listener);

  @NonNull
  public static DialogInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInterstitialBinding>inflateInternal(inflater, R.layout.dialog_interstitial, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached.
    return ViewDataBinding.<DialogInterstitialBinding>inflateInternal(inflater, R.layout.dialog_interstitial, null, false, component);
  }

  public static DialogInterstitialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInterstitialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_interstitial.
    return (DialogInterstitialBinding)bind(component, view, R.layout.dialog_interstitial);
  }
}
