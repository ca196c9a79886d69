/*
 * Fills WordResultActivity's tab strip, pager and tip fields from the window's decor view and
 * nulls all three on unbind. Each lookup throws if the id is missing or the view has another type,
 * so a layout mismatch fails at bind time rather than as a later null field.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class WordResultActivity_ViewBinding implements Unbinder {
  private WordResultActivity target;

  public WordResultActivity_ViewBinding(WordResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordResultActivity_ViewBinding(WordResultActivity target, View source) {
    this.target = target;

    target.tab_viewpager_class = Utils.findRequiredViewAsType(source, R.id.tab_viewpager_class, "field 'tab_viewpager_class'", SmartTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    WordResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_viewpager_class = null;
    target.view_pager = null;
    target.tv_tip = null;
  }
}
