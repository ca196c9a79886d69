/*
 * Holds typed references to a picture item's rounded image and delete icon together with a
 * bindable click listener, and creates instances by inflating R.layout.select_pic_item or by
 * binding an already inflated view. Factories without a component argument pass DataBindingUtil's
 * default component to their deprecated overloads, which call ViewDataBinding's inflateInternal or
 * bind. The concrete subclass implements setListener and decides which views the listener reaches.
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

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.RoundedImagView;

/**
 * Typed view holder for R.layout.select_pic_item: a picture and its delete icon, both wired to the
 * listener variable.
 */
public abstract class SelectPicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteItem;

  @NonNull
  public final RoundedImagView rvPic;

  /**
   * getListener returns the last value stored by the subclass's setListener, or null before any
   * call.
   */
  @Bindable
  protected OnClickListener mListener;

  protected SelectPicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteItem, RoundedImagView rvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteItem = ivDeleteItem;
    this.rvPic = rvPic;
  }

  @Nullable
  public OnClickListener getListener() {
    return mListener;
  }

  public abstract void setListener(@Nullable OnClickListener listener);

  /**
   * With attachToRoot false, a RecyclerView adapter can add the item itself while still taking
   * layout parameters from root.
   */
  @NonNull
  public static SelectPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectPicItemBinding>inflateInternal(inflater, R.layout.select_pic_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectPicItemBinding>inflateInternal(inflater, R.layout.select_pic_item, null, false, component);
  }

  /**
   * view must be the root of an inflated select_pic_item layout, since the result is cast to this
   * type.
   */
  public static SelectPicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPicItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectPicItemBinding)bind(component, view, R.layout.select_pic_item);
  }
}
