/*
 * Asks the user to accept the service agreement and privacy policy, and reports the outcome
 * through listener.click with fixed ids: 1 to decline, 4 to accept, and 2 or 3 for taps on the two
 * linked titles. Accepting stores the consent in preferences and calls PhoneApplication's initSDK
 * before notifying the listener, so the listener hears id 4 only after initSDK has been called.
 * The dialog can only be closed with its buttons.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.picturetransliteration.PhoneApplication
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.ClickableSpanUtils
import com.example.administrator.picturetransliteration.common.frame.common.Contacts
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils
import com.example.administrator.picturetransliteration.common.listener.OnClickListener

/**
 * describe：隐私政策弹框
 */

class ConfirmXyDialog(
    context: Activity,
    themeResId: Int,
    val listener: OnClickListener
) : Dialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_xy)
        initView()
    }

    private fun initView() {
        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = findViewById<TextView>(R.id.tv_sure)
        tv_cancel.setOnClickListener {
            dismiss()
            // Declining writes nothing, so the isPrivacy preference is left as it was.
            listener.click(1, "")
        }
        tv_sure.setOnClickListener {
            dismiss()
            // Order matters: both flags are written before initSDK runs and before the listener is
            // told id 4.
            ValueUtils.setPrefsInt(Contacts.isPrivacy, 1)
            ValueUtils.setPrefsLong("initSDK",1)
            PhoneApplication.getInstance().initSDK()
            listener.click(4, "")
        }
        // Appends to whatever text the layout already holds, giving e.g. "<layout
        // text>《服务协议》和《隐私政策》"; each span's own id argument is ignored and replaced by 2 or 3.
        val tv_agreement = findViewById<TextView>(R.id.textView8)
        tv_agreement.append(ClickableSpanUtils.getCourseSpannable(context, "《服务协议》", object :
            OnClickListener {
            override fun click(id: Int, obj: Any) {
                listener.click(2, "")
            }
        }))
        tv_agreement.append("和")
        tv_agreement.append(ClickableSpanUtils.getCourseSpannable(context, "《隐私政策》", object :
            OnClickListener {
            override fun click(id: Int, obj: Any) {
                listener.click(3, "")
            }
        }))
        // Without LinkMovementMethod the clickable spans would show but not react to taps.
        tv_agreement.movementMethod = LinkMovementMethod.getInstance()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }
}
