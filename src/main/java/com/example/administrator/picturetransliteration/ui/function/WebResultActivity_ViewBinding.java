/*
 * Finds WebResultActivity's webView and tv_submit by id, casts them to WebView and TextView, and
 * nulls both on unbind. Without an explicit source, the window's decor view is searched, so the
 * layout must already be set.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class WebResultActivity_ViewBinding implements Unbinder {
  private WebResultActivity target;

  public WebResultActivity_ViewBinding(WebResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebResultActivity_ViewBinding(WebResultActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    WebResultActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_submit = null;
  }
}
