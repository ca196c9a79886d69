/*
 * Offers two text choices under an optional title and reports the pick to listener.click as id 1
 * or 2 after dismissing. The cancel button, back press and outside taps close it without any
 * callback. The window is full width and pinned to the bottom of the screen.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.listener.OnClickListener

/**
 * describe：极简风格两个按钮选择
 */

class SelectDialog(
    context: Context,
    var title: String,
    var content1: String,
    var content2: String,
    themeResId: Int,
    val listener: OnClickListener
) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select)
        initView()
    }

    private fun initView() {
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val tv_content1 = findViewById<TextView>(R.id.tv_content1)
        val tv_content2 = findViewById<TextView>(R.id.tv_content2)
        val bt_cancel = findViewById<TextView>(R.id.bt_cancel)
        tv_title.text = title
        tv_content1.text = content1
        tv_content2.text = content2
        // The title is only ever made visible here, never hidden, so an empty title depends on the
        // layout's own default visibility.
        if (title.isNotEmpty()) {
            tv_title.visibility = View.VISIBLE
        }
        bt_cancel.setOnClickListener {
            dismiss()
        }
        tv_content1.setOnClickListener {
            dismiss()
            listener.click(1, "")
        }
        tv_content2.setOnClickListener {
            dismiss()
            listener.click(2, "")
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // BOTTOM gravity together with MATCH_PARENT width places the dialog as a sheet along the
        // screen's lower edge.
        window.setGravity(Gravity.BOTTOM)
        window.attributes = attributes
    }
}
