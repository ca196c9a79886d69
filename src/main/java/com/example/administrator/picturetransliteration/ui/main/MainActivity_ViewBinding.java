/*
 * Wires MainActivity's pager, tab views, icon array and label array to its layout with
 * ButterKnife, and undoes that in unbind. All three tab views share one handler, StyleClick, which
 * receives the clicked view and picks the page from its id.
 */
package com.example.administrator.picturetransliteration.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f080055;

  private View view7f08005b;

  private View view7f0801c0;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the views may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.MeViewPage = Utils.findRequiredViewAsType(source, R.id.MeViewPage, "field 'MeViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.DistinguishView, "method 'StyleClick'");
    view7f080055 = view;
    // Passing clickedView lets the single StyleClick method tell the three tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.StyleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.FileView, "method 'StyleClick'");
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.StyleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.MeView, "method 'StyleClick'");
    view7f0801c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.StyleClick(clickedView);
      }
    });
    // The argument order becomes the array index that Style uses, with Distinguish at 0, File at 1
    // and Me at 2; texts follows the same order, so reordering either would highlight the wrong
    // tab.
    target.imgs = Utils.arrayFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.DistinguishImg, "field 'imgs'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.FileImg, "field 'imgs'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.MeImg, "field 'imgs'", ImageView.class)
      );
    target.texts = Utils.arrayFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.DistinguishText, "field 'texts'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.FileText, "field 'texts'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.MeText, "field 'texts'", TextView.class)
      );
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MeViewPage = null;
    target.imgs = null;
    target.texts = null;

    // Clearing the listeners drops the reference each anonymous listener holds to the activity.
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
    view7f0801c0.setOnClickListener(null);
    view7f0801c0 = null;
  }
}
