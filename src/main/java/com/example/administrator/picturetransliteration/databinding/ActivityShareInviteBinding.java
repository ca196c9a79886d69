/*
 * Holds final references to the views of the activity_share_invite layout and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_share_invite, and both
 * bind overloads end in ViewDataBinding.bind with the same layout id. The shorter overloads fill
 * in DataBindingUtil.getDefaultComponent() as the component. A subclass supplies the views through
 * the protected constructor, which assigns each field once, so the references stay fixed for the
 * life of the binding.
 */
package com.example.administrator.picturetransliteration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.picturetransliteration.R;

public abstract class ActivityShareInviteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLinkPic;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDouyin;

  @NonNull
  public final LinearLayout llImage;

  /**
   * llLink is declared as a RelativeLayout, not a LinearLayout, so callers get RelativeLayout
   * methods on it without a cast.
   */
  @NonNull
  public final RelativeLayout llLink;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llQqzone;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llWxzone;

  /**
   * mToolBarContainer is typed only as View, so any toolbar-specific call needs a cast by the
   * caller.
   */
  @NonNull
  public final View mToolBarContainer;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvQrcodeDescription;

  @NonNull
  public final TextView tvQrcodeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTuwen;

  /**
   * The first three arguments go straight to ViewDataBinding, and the rest are stored in parameter
   * order. Neighbouring parameters of the same type, such as the four ImageViews or the six
   * TextViews, can be swapped without a compile error, which would point fields at the wrong
   * views.
   */
  protected ActivityShareInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEdit, ImageView ivLinkPic, ImageView ivPic, ImageView ivQrcode,
      LinearLayout llBottom, LinearLayout llDouyin, LinearLayout llImage, RelativeLayout llLink,
      LinearLayout llQq, LinearLayout llQqzone, LinearLayout llWx, LinearLayout llWxzone,
      View mToolBarContainer, RelativeLayout rlImage, TextView tvDescription, TextView tvLink,
      TextView tvQrcodeDescription, TextView tvQrcodeTitle, TextView tvTitle, TextView tvTuwen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivLinkPic = ivLinkPic;
    this.ivPic = ivPic;
    this.ivQrcode = ivQrcode;
    this.llBottom = llBottom;
    this.llDouyin = llDouyin;
    this.llImage = llImage;
    this.llLink = llLink;
    this.llQq = llQq;
    this.llQqzone = llQqzone;
    this.llWx = llWx;
    this.llWxzone = llWxzone;
    this.mToolBarContainer = mToolBarContainer;
    this.rlImage = rlImage;
    this.tvDescription = tvDescription;
    this.tvLink = tvLink;
    this.tvQrcodeDescription = tvQrcodeDescription;
    this.tvQrcodeTitle = tvQrcodeTitle;
    this.tvTitle = tvTitle;
    this.tvTuwen = tvTuwen;
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) passes through the four-argument overload with the
    // default component, so parent supplies layout parameters but the view is not attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareInviteBinding>inflateInternal(inflater, R.layout.activity_share_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a parentless tree, and the caller must add it to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityShareInviteBinding>inflateInternal(inflater, R.layout.activity_share_invite, null, false, component);
  }

  public static ActivityShareInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_share_invite.
    return (ActivityShareInviteBinding)bind(component, view, R.layout.activity_share_invite);
  }
}
