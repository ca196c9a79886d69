/*
 * Connects RevenueTotalActivity's list and total label to their layout views and releases them
 * again. The constructor looks up both views under a root view, and unbind nulls them once and
 * then refuses further calls.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class RevenueTotalActivity_ViewBinding implements Unbinder {
  private RevenueTotalActivity target;

  @UiThread
  public RevenueTotalActivity_ViewBinding(RevenueTotalActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevenueTotalActivity_ViewBinding(RevenueTotalActivity target, View source) {
    this.target = target;

    // Both views are required; ButterKnife throws if either id is missing or has the wrong type.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevenueTotalActivity target = this.target;
    // The null target doubles as an "already unbound" flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_count = null;
  }
}
