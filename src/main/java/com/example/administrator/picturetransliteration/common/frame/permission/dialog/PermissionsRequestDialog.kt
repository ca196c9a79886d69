/*
 * Shows a content message and requires an explicit choice, reported through listener.click with
 * code 1 for confirm or 2 for cancel, always with an empty string as text. Back presses and
 * outside touches are disabled, so the dialog closes only through one of the two buttons. Each
 * button dismisses the dialog before calling the listener.
 */
package com.example.administrator.picturetransliteration.common.frame.permission.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.ui.me.problem.listener.OnClickListener

class PermissionsRequestDialog(
    context: Context,
    var content: String,
                   themeResId: Int,
    val listener: OnClickListener
) :
    Dialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permissions_request)
        initView()
    }
    private fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvContent.text = content
        tvConfirm.setOnClickListener {
            dismiss()
            listener.click(1,"")
        }
        tvCancel.setOnClickListener {
            dismiss()
            listener.click(2,"")
        }
        // Without these two calls the dialog could close without either callback firing.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
    }
}
