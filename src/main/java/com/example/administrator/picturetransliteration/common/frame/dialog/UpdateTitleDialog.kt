/*
 * Lets the user edit a piece of text in a full-width dialog prefilled with content, and reports
 * the outcome through listener.click. Confirm sends code 1 with the non-empty edited text, and
 * cancel sends code 2 with whatever is in the field. Each button dismisses the dialog before
 * calling the listener. Every dismissal, including a touch outside, hides the soft keyboard for
 * et_content.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import kotlinx.android.synthetic.main.dialog_update_title.*

class UpdateTitleDialog(
    var content: String,
    var activity: Activity,
    val listener: OnClickListener
) :Dialog (activity, R.style.DialogStyle){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_title)
        initView()
    }

    private fun initView(){
        et_content.setText(content)
        tvCancel.setOnClickListener {
            dismiss()
            listener.click(2,et_content.text.toString())
        }
        tvConfirm.setOnClickListener {
            // Empty input keeps the dialog open and only shows a toast, so code 1 never carries an
            // empty string.
            if (StringUtils.isNotEmpty(et_content.text.toString())){
                dismiss()
                listener.click(1,et_content.text.toString())
            }else{
                UIUtils.toastByText("请输入标题")
            }
        }
        setCanceledOnTouchOutside(true)
        setOnDismissListener {
            StringUtils.hideSystemKeyBoard(activity, et_content)
        }
        // Clearing the decor padding and setting MATCH_PARENT width makes the dialog span the
        // screen; the modified attributes are then assigned back to the window.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
    }
}
