/*
 * Fills FeckBackAddActivity's eight view fields from the layout by id and clears them again. The
 * one-argument constructor uses the window's decor view as the root, so it needs the content view
 * to be set already. Each lookup fails with the quoted field name if its view is missing or has
 * another type. unbind releases the target first and then nulls each field, and may be called once
 * only.
 */
package com.example.administrator.picturetransliteration.ui.me.problem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class FeckBackAddActivity_ViewBinding implements Unbinder {
  private FeckBackAddActivity target;

  public FeckBackAddActivity_ViewBinding(FeckBackAddActivity target) {
    // Lookups search the whole window, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public FeckBackAddActivity_ViewBinding(FeckBackAddActivity target, View source) {
    this.target = target;

    // The id recyger maps to mRecyclerView; the other ids match their field names.
    target.tv_feckType = Utils.findRequiredViewAsType(source, R.id.tv_feckType, "field 'tv_feckType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyger, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'iv_nodata'", ImageView.class);
    target.sv_1 = Utils.findRequiredViewAsType(source, R.id.sv_1, "field 'sv_1'", NestedScrollView.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.et_contactWay = Utils.findRequiredViewAsType(source, R.id.et_contactWay, "field 'et_contactWay'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    FeckBackAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feckType = null;
    target.mRecyclerView = null;
    target.iv_nodata = null;
    target.sv_1 = null;
    target.rv_pic = null;
    target.tv_add = null;
    target.et_contactWay = null;
    target.et_content = null;
  }
}
