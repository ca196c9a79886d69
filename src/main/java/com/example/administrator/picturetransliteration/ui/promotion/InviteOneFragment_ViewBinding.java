/*
 * Assigns InviteOneFragment's rv_list from the fragment's inflated view and sets it back to null
 * on unbind. A second unbind throws because target is already null.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class InviteOneFragment_ViewBinding implements Unbinder {
  private InviteOneFragment target;

  public InviteOneFragment_ViewBinding(InviteOneFragment target, View source) {
    this.target = target;

    // The source is the view passed to ButterKnife.bind in onCreateView, so fragment_invite_one
    // must contain rv_list.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
