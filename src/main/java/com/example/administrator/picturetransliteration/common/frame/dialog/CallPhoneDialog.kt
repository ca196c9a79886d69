/*
 * Shows one contact entry in a full-width dialog and acts on it. For the name 电话 the confirm
 * button opens the phone dialer with the number; for any other name it copies the contact text
 * through StringUtils.copyText. The name also picks the icon drawn before the contact text. All
 * setup runs in initView, called from onCreate after the layout is set so the view lookups find
 * their views.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils

/**
 * describe： 联系我们弹框
 */

class CallPhoneDialog(
    var activity: Activity,
    var name: String,
    var contact: String,
    themeResId: Int
) :
    Dialog(activity, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_call_phone)
        initView()
    }

    private fun initView() {
        val tv_contact = findViewById<TextView>(R.id.tv_contact)
        val tv_cancel = findViewById<TextView>(R.id.tv_cancel)
        val tv_sure = findViewById<TextView>(R.id.tv_sure)
        tv_contact.text = contact
        // Exact string match: name must equal 电话 precisely, or the dialog takes the copy branch.
        if (name == "电话") {
            tv_sure.text = "立即联系"
            tv_contact.setCompoundDrawablesWithIntrinsicBounds(
                context.resources.getDrawable(
                    R.drawable.ic_call_phone
                ), null, null, null
            )
        }else{
            // Set before the inner checks, so an unmatched name such as 网站 still gets 复制, with no
            // icon set here.
            tv_sure.text = "复制"
            if  (name == "QQ"){
                tv_sure.text = "复制"
                tv_contact.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_about_qq
                    ), null, null, null
                )
            }else if (name == "微信"){
                tv_sure.text = "复制"
                tv_contact.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_about_wx
                    ), null, null, null
                )
            }else if (name == "邮箱"){
                tv_sure.text = "复制"
                tv_contact.setCompoundDrawablesWithIntrinsicBounds(
                    context.resources.getDrawable(
                        R.drawable.icon_about_mail
                    ), null, null, null
                )
            }
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_sure.setOnClickListener {
            // Dismisses first, then dials or copies the same contact string shown in tv_contact.
            dismiss()
            if (name == "电话") {
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                // The raw contact becomes the URI, e.g. 400-123 gives tel:400-123; ACTION_DIAL
                // only fills in the dialer and places no call, so no call permission is needed.
                intent.data = Uri.parse("tel:$contact")
                context.startActivity(intent)
            }else{
                StringUtils.copyText(activity,contact)
            }
        }
        // Only the two buttons close the dialog, because back presses and outside taps are both
        // disabled.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window!!
        // Clearing the decor padding and setting MATCH_PARENT width lets the layout span the full
        // screen width, with height following the content.
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Reassigning attributes is what pushes the edited width and height to the window.
        window.attributes = attributes
    }
}
