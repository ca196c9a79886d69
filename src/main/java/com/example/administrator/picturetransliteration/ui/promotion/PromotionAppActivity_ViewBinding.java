/*
 * Binds the promotion screen's views into the fields of a PromotionAppActivity and later clears
 * them. The constructor resolves each view by id from a root view and assigns it to the matching
 * field on the target. unbind releases every one of those fields and can run only once per
 * binding. Each field set in the constructor has a matching null assignment in unbind, so adding a
 * view means adding it in both places.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class PromotionAppActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind, and that null is what marks
   * the binding as used up.
   */
  private PromotionAppActivity target;

  @UiThread
  public PromotionAppActivity_ViewBinding(PromotionAppActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionAppActivity_ViewBinding(PromotionAppActivity target, View source) {
    // The target is kept before any lookup so unbind can reach the same activity later.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; ButterKnife
    // throws if the view is absent, and the quoted field name is used in that error message.
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_receiveAllCount = Utils.findRequiredViewAsType(source, R.id.tv_receiveAllCount, "field 'tv_receiveAllCount'", TextView.class);
    target.tv_withdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalMoney, "field 'tv_withdrawalMoney'", TextView.class);
    target.tv_allIncome = Utils.findRequiredViewAsType(source, R.id.tv_allIncome, "field 'tv_allIncome'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_receiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receiveCount, "field 'tv_receiveCount'", TextView.class);
    target.tv_consumptionNumb = Utils.findRequiredViewAsType(source, R.id.tv_consumptionNumb, "field 'tv_consumptionNumb'", TextView.class);
    target.tv_sumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sumPrice, "field 'tv_sumPrice'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_todayReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_todayReceiveCount, "field 'tv_todayReceiveCount'", TextView.class);
    target.tv_todayIncome = Utils.findRequiredViewAsType(source, R.id.tv_todayIncome, "field 'tv_todayIncome'", TextView.class);
    target.tv_todaySumPrice = Utils.findRequiredViewAsType(source, R.id.tv_todaySumPrice, "field 'tv_todaySumPrice'", TextView.class);
    target.tv_todayconsumptionNumb = Utils.findRequiredViewAsType(source, R.id.tv_todayconsumptionNumb, "field 'tv_todayconsumptionNumb'", TextView.class);
    target.tv_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    // The last three layout fields are LinearLayout containers, so their layout ids must point to
    // LinearLayout views or the cast fails.
    target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    target.ll_withdrawalMoney = Utils.findRequiredViewAsType(source, R.id.ll_withdrawalMoney, "field 'll_withdrawalMoney'", LinearLayout.class);
    target.ll_allIncome = Utils.findRequiredViewAsType(source, R.id.ll_allIncome, "field 'll_allIncome'", LinearLayout.class);
    target.tv_commonProblem = Utils.findRequiredViewAsType(source, R.id.tv_commonProblem, "field 'tv_commonProblem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionAppActivity target = this.target;
    // A second call to unbind fails here rather than silently nulling fields on an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped first, so even when this call finishes, the binding
    // no longer holds the activity.
    this.target = null;

    // Nulling each field lets the views be garbage-collected with the activity; code that reads
    // these fields after unbind will see null.
    target.iv_submit = null;
    target.tv_balance = null;
    target.tv_receiveAllCount = null;
    target.tv_withdrawalMoney = null;
    target.tv_allIncome = null;
    target.tv_all = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_receiveCount = null;
    target.tv_consumptionNumb = null;
    target.tv_sumPrice = null;
    target.tv_income = null;
    target.tv_todayReceiveCount = null;
    target.tv_todayIncome = null;
    target.tv_todaySumPrice = null;
    target.tv_todayconsumptionNumb = null;
    target.tv_withdrawal = null;
    target.ll_invite = null;
    target.ll_withdrawalMoney = null;
    target.ll_allIncome = null;
    target.tv_commonProblem = null;
  }
}
