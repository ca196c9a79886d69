/*
 * Exposes the views of dialog_permissions_request as final fields, plus a protected
 * OnClickListener variable named listener. The fields cover title, content, cancel and confirm
 * text views, two plain View fields and an inner ConstraintLayout. The static factories inflate or
 * bind that layout through ViewDataBinding, using the default component when none is passed.
 * getListener only reads the field, and the abstract setListener leaves storing it to the
 * subclass.
 */
package com.example.administrator.picturetransliteration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.picturetransliteration.R;

public abstract class DialogPermissionsRequestBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * v1 and v2 are typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * The field is null until setListener runs. Nothing in these classes attaches it to tvCancel,
   * tvConfirm or any other view.
   */
  @Bindable
  protected OnClickListener mListener;

  /**
   * The parameters follow the alphabetical order of the field names, not the layout order. The
   * four TextViews share a type, as do v1 and v2, so swapping them compiles silently.
   */
  protected DialogPermissionsRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl2, TextView tvCancel, TextView tvConfirm,
      TextView tvContent, TextView tvTitle, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl2 = cl2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Nullable
  public OnClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable OnClickListener listener);

  @NonNull
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionsRequestBinding>inflateInternal(inflater, R.layout.dialog_permissions_request, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the caller must add the returned view to a hierarchy.
    return ViewDataBinding.<DialogPermissionsRequestBinding>inflateInternal(inflater, R.layout.dialog_permissions_request, null, false, component);
  }

  public static DialogPermissionsRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionsRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogPermissionsRequestBinding)bind(component, view, R.layout.dialog_permissions_request);
  }
}
