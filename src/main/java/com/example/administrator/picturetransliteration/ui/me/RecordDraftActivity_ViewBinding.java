/*
 * Assigns RecordDraftActivity's refresh layout, list and search box from the given root view and
 * releases them on unbind. When only the activity is given, the window's decor view is the root,
 * so the layout must already be set.
 */
package com.example.administrator.picturetransliteration.ui.me;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;

public class RecordDraftActivity_ViewBinding implements Unbinder {
  private RecordDraftActivity target;

  public RecordDraftActivity_ViewBinding(RecordDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDraftActivity_ViewBinding(RecordDraftActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    RecordDraftActivity target = this.target;
    // A binding can be cleared only once; a repeated unbind throws because target was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the bound views.
    target.refreshLayout = null;
    target.rv_list = null;
    target.et_search = null;
  }
}
