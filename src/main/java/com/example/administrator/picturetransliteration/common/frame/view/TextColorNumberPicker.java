/*
 * Restyles the number text of a NumberPicker by checking each child added through the three
 * addView overloads and giving any EditText black text at 17 dip.
 */
package com.example.administrator.picturetransliteration.common.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.example.administrator.picturetransliteration.R;

public class TextColorNumberPicker extends NumberPicker {


    public TextColorNumberPicker(Context context) {
        super(context);
    }

    public TextColorNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextColorNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each overload lets the superclass attach the child first, then styles it.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * 将输入框的文字设为黑色、17dp
     * @param view 新加入的子视图
     */
    public void updateView(View view) {
        // Children that are not EditText are left as they are; the size is in dip, so unlike sp it
        // does not follow the system font scale.
        if (view instanceof EditText) {
                ((EditText) view).setTextColor(getResources().getColor(R.color.text_black_color));
                ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
        }

    }


}
