/*
 * Fills TextTransActicity's eight view fields by looking up each id under a root view with a
 * required type, and unbind() clears them. A lookup throws if the id is missing or the view has
 * another type, and the quoted field name labels that error. Unbinding nulls the stored activity
 * first, so a second call throws IllegalStateException.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.picturetransliteration.R;

public class TextTransActicity_ViewBinding implements Unbinder {
  private TextTransActicity target;

  public TextTransActicity_ViewBinding(TextTransActicity target) {
    // Uses the decor view as the root, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TextTransActicity_ViewBinding(TextTransActicity target, View source) {
    this.target = target;

    target.from_lang_spinner = Utils.findRequiredViewAsType(source, R.id.from_lang_spinner, "field 'from_lang_spinner'", Spinner.class);
    target.to_lang_spinner = Utils.findRequiredViewAsType(source, R.id.to_lang_spinner, "field 'to_lang_spinner'", Spinner.class);
    target.et_result = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'et_result'", EditText.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    target.tv_result_translate = Utils.findRequiredViewAsType(source, R.id.tv_result_translate, "field 'tv_result_translate'", TextView.class);
    target.tv_text_translate_size = Utils.findRequiredViewAsType(source, R.id.tv_text_translate_size, "field 'tv_text_translate_size'", TextView.class);
    target.tv_translate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tv_translate'", TextView.class);
    target.ll_export = Utils.findRequiredViewAsType(source, R.id.ll_export, "field 'll_export'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TextTransActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here, because this binding attached no listeners that would need
    // undoing.
    target.from_lang_spinner = null;
    target.to_lang_spinner = null;
    target.et_result = null;
    target.tv_text_size = null;
    target.tv_result_translate = null;
    target.tv_text_translate_size = null;
    target.tv_translate = null;
    target.ll_export = null;
  }
}
