/*
 * Binds ResultActivity's views and click handlers from a root view, and clears them again. The
 * constructor stores four looked-up views into the activity's fields. It then finds five more
 * views, keeps each one in a private field and gives each a listener that calls one activity
 * method. unbind() may run only once after construction: it nulls the activity's fields, removes
 * the five listeners and drops the stored views, and a second call throws IllegalStateException.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.view.MyNestedScrollView;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind(), and that null is how a repeated unbind is detected.
   */
  private ResultActivity target;

  /**
   * This and the next four fields exist only so that unbind() can detach the click listeners set
   * in the constructor.
   */
  private View tvFuzhi;

  private View tvFanyi;

  private View tvBaocun;

  private View tvJiaodui;

  private View tvToText;

  public ResultActivity_ViewBinding(ResultActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.et_result = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'et_result'", EditText.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    target.contentScrollView = Utils.findRequiredViewAsType(source, R.id.contentScrollView, "field 'contentScrollView'", MyNestedScrollView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    // The lookup throws instead of returning null when the id is absent; the quoted text only
    // labels that error.
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "method 'fuzhi'");
    tvFuzhi = view;
    // The debouncing listener collapses near-simultaneous clicks into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fuzhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fanyi, "method 'fanyi'");
    tvFanyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "method 'baocun'");
    tvBaocun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baocun();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaodui, "method 'jiaodui'");
    tvJiaodui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiaodui();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_text, "method 'ziti'");
    tvToText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ziti();
      }
    });
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_result = null;
    target.tv_text_size = null;
    target.contentScrollView = null;
    target.contentView = null;

    // Listeners are removed before the references are dropped, so the views stop holding handlers
    // that reach the activity.
    tvFuzhi.setOnClickListener(null);
    tvFuzhi = null;
    tvFanyi.setOnClickListener(null);
    tvFanyi = null;
    tvBaocun.setOnClickListener(null);
    tvBaocun = null;
    tvJiaodui.setOnClickListener(null);
    tvJiaodui = null;
    tvToText.setOnClickListener(null);
    tvToText = null;
  }
}
