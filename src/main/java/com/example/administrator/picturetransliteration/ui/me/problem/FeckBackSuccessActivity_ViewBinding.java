/*
 * Fills FeckBackSuccessActivity's two view fields, tv_miao and tv_sure, from the layout by id, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view; each
 * lookup fails with the quoted field name if the view is missing or has the wrong type.
 */
package com.example.administrator.picturetransliteration.ui.me.problem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class FeckBackSuccessActivity_ViewBinding implements Unbinder {
  private FeckBackSuccessActivity target;

  public FeckBackSuccessActivity_ViewBinding(FeckBackSuccessActivity target) {
    // setContentView must already have run, otherwise the lookups cannot find the views.
    this(target, target.getWindow().getDecorView());
  }

  public FeckBackSuccessActivity_ViewBinding(FeckBackSuccessActivity target, View source) {
    this.target = target;

    target.tv_miao = Utils.findRequiredViewAsType(source, R.id.tv_5miao, "field 'tv_miao'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    FeckBackSuccessActivity target = this.target;
    // Calling unbind twice throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_miao = null;
    target.tv_sure = null;
  }
}
