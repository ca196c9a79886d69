/*
 * Finds the three views FeckBackActivity marks for binding and assigns them to its fields, failing
 * if any required view is absent; unbind clears them again. The one-argument constructor searches
 * the activity's window decor view, so setContentView must have run first. unbind may be called
 * only once, because a second call finds target null and throws.
 */
package com.example.administrator.picturetransliteration.ui.me.problem;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;

public class FeckBackActivity_ViewBinding implements Unbinder {
  private FeckBackActivity target;

  public FeckBackActivity_ViewBinding(FeckBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeckBackActivity_ViewBinding(FeckBackActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  public void unbind() {
    FeckBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_list = null;
    target.tv_add = null;
  }
}
