/*
 * Holds typed references to the five views of a selectable file row and its bindable click
 * listener, and creates instances either by inflating R.layout.file_item_select or by binding a
 * view that is already inflated. Each factory without a component argument passes
 * DataBindingUtil's default component to its deprecated overload, which calls ViewDataBinding's
 * inflateInternal or bind with this layout. The concrete subclass fills the view fields in its
 * constructor and implements setListener.
 */
package com.example.administrator.picturetransliteration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.administrator.picturetransliteration.R;

/**
 * Typed view holder for R.layout.file_item_select: one local file row with its selection mark,
 * type icon, name, time and size. The listener variable is the click handler of the whole row.
 */
public abstract class FileItemSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * getListener returns the last value stored by the subclass's setListener, or null before any
   * call.
   */
  @Bindable
  protected OnClickListener mListener;

  protected FileItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChoose, ImageView ivIcon, TextView tvFileSize, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Nullable
  public OnClickListener getListener() {
    return mListener;
  }

  /**
   * A null listener is allowed and removes the row's click handler on the next rebind.
   */
  public abstract void setListener(@Nullable OnClickListener listener);

  /**
   * With attachToRoot false, root only supplies layout parameters, as a list adapter needs; with
   * true, the row is also added to root.
   */
  @NonNull
  public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FileItemSelectBinding>inflateInternal(inflater, R.layout.file_item_select, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters from a parent are not applied to the row's root.
   */
  @NonNull
  public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FileItemSelectBinding>inflateInternal(inflater, R.layout.file_item_select, null, false, component);
  }

  /**
   * view must be the root of an inflated file_item_select layout, since the result is cast to this
   * type.
   */
  public static FileItemSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FileItemSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FileItemSelectBinding)bind(component, view, R.layout.file_item_select);
  }
}
