/*
 * Builds SpannableStrings for TextViews where a single span covers the whole text. The span either
 * opens WebActivity with a link, calls a listener, opens the dialer, or only sets colour and size.
 * Each method wraps the given string and spans it from 0 to its length. The text must be non-null
 * because its length is read.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.listener.OnClickListener;
import com.example.administrator.picturetransliteration.ui.web.WebActivity;

/**
 * 可点击的TextView span 设置
 */

public class ClickableSpanUtils {
    /**
     *
     * @param context  上下文
     * @param text  设置的文字
     * @param url       点击跳转的连接
     */
    public static SpannableString getCourseSpannable(final Context context,final String text, final String url) {
        // The span's end is text.length(), so for "Terms" the span covers offsets 0 to 5.
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clicksapn = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The Context starts the activity directly and no task flags are added, so an
                // Activity context is expected.
                Intent intent=new Intent();
                intent.setClass(context, WebActivity.class);
                // The link travels to WebActivity under the extra key "url".
                intent.putExtra("url",url);
                context.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // updateDrawState runs whenever the span is drawn, so the link colour is read from
                // resources on each draw. The underline marks the text as a link.
                ds.setColor(context.getResources().getColor(R.color.text_link_color));
                ds.setUnderlineText(true);
            }
        };
        // One span covers the whole string, so a tap anywhere on it opens the same link.
        spannableString.setSpan(clicksapn, 0, text.length(), Spanned.SPAN_MARK_MARK);
        return spannableString;
    }

    /**
     *
     * @param context  上下文
     * @param text  设置的文字
     * @param listener  监听事件
     */
    public static SpannableString getCourseSpannable(final Context context, final String text, final OnClickListener listener) {
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clicksapn = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener always gets the fixed arguments 0 and "", so several spans sharing
                // one listener can't be told apart by these values.
                listener.click(0,"");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.text_link_color));
                // This span uses the same link colour as the url variant but has no underline.
                ds.setUnderlineText(false);
            }

        };
        spannableString.setSpan(clicksapn, 0, text.length(), Spanned.SPAN_MARK_MARK);

        return spannableString;
    }

    /**
     *
     * @param context 上下文
     * @param content 点击后拨打的电话号码
     */
    public static SpannableString getCourseSpannableTel(final Context context, final String content) {
        // If StringUtils.isNotEmpty rejects content, an empty SpannableString is returned and no
        // click span is attached.
        if(StringUtils.isNotEmpty(content)){
            SpannableString spannableString = new SpannableString(content);
            ClickableSpan clicksapn = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // Content "10086" becomes the URI "tel:10086". ACTION_DIAL opens the dialer
                    // with the number filled in but does not place the call.
                    intent.setData(Uri.parse("tel:"+content));
                    context.startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Phone numbers are drawn in the green text colour rather than the link
                    // colour.
                    ds.setColor(context.getResources().getColor(R.color.text_green_color));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clicksapn, 0, content.length(), Spanned.SPAN_MARK_MARK);
            return spannableString;
        }else{
            return new SpannableString("");
        }
    }


    /**
     * 获取 片段 文字 大小和颜色的设置
     * @param size 文字大小  单位是DP
     */
    public static SpannableString getSpannableStringBySizeAndColor(Context context ,int size,String color,String string ){
        SpannableString spannableString=new SpannableString(string);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for other strings.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan, 0, string.length(), Spanned.SPAN_MARK_MARK);
        // The int constructor of AbsoluteSizeSpan takes pixels, so the dp size is converted with
        // DensityUtil.dip2px first.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context,size)), 0, string.length(), Spanned.SPAN_MARK_MARK);
        return spannableString;
    }

    /**
     * 根据文字 size 设置
     */
    public static SpannableString getSpannableStringBySizeAndColor(Context context ,int size ,String string ){
        SpannableString spannableString=new SpannableString(string);
        // Same size conversion as above, but the text keeps the TextView's own colour.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context,size)), 0, string.length(), Spanned.SPAN_MARK_MARK);
        return spannableString;
    }

}
