/*
 * Looks up TestPaperActivity's submit, identify and picture views by id under a root view and
 * assigns them to its fields. unbind() nulls those fields and the stored activity, and it throws
 * IllegalStateException if called again.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class TestPaperActivity_ViewBinding implements Unbinder {
  private TestPaperActivity target;

  public TestPaperActivity_ViewBinding(TestPaperActivity target) {
    // Searches from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TestPaperActivity_ViewBinding(TestPaperActivity target, View source) {
    this.target = target;

    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_identify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tv_identify'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.tv_identify = null;
    target.iv_pic = null;
  }
}
