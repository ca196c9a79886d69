/*
 * Binds the views of QuestionCheckingActivity: the constructor looks up fourteen views by resource
 * id inside a root view and stores each one in the matching field of the activity, and unbind
 * later sets every one of those fields back to null. The constructor must run after the activity's
 * layout is in place and before the activity reads those fields. unbind may be called only once
 * per binding object.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class QuestionCheckingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is kept so unbind can clear them, and unbind sets it
   * to null so a second call can be detected.
   */
  private QuestionCheckingActivity target;

  public QuestionCheckingActivity_ViewBinding(QuestionCheckingActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // layout; the content view therefore has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionCheckingActivity_ViewBinding(QuestionCheckingActivity target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, when the id is absent from the layout
    // or the view is not of the given class. Every id below must therefore exist in the layout.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.rv_topic_list = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'rv_topic_list'", RecyclerView.class);
    target.rv_answer_list = Utils.findRequiredViewAsType(source, R.id.rv_answer_list, "field 'rv_answer_list'", RecyclerView.class);
    target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tv_question_content'", TextView.class);
    target.tv_question_answer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'tv_question_answer'", TextView.class);
    target.tv_question_analysis = Utils.findRequiredViewAsType(source, R.id.tv_question_analysis, "field 'tv_question_analysis'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.ll_question_content = Utils.findRequiredViewAsType(source, R.id.ll_question_content, "field 'll_question_content'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_null_content = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tv_null_content'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionCheckingActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released even while the activity object is
    // still reachable.
    target.iv_pic = null;
    target.tv_submit = null;
    target.rv_topic_list = null;
    target.rv_answer_list = null;
    target.tv_question_content = null;
    target.tv_question_answer = null;
    target.tv_question_analysis = null;
    target.tv_share = null;
    target.rl_vip = null;
    target.tv_vip = null;
    target.ll_bottom = null;
    target.ll_question_content = null;
    target.ll_empty = null;
    target.tv_null_content = null;
  }
}
