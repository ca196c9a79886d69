/*
 * Displays the title and content of a PermissonEntity in a full-width dialog pinned to the top of
 * the screen. It has no buttons or callbacks, so it closes only through back or a touch outside,
 * both of which are enabled here.
 */
package com.example.administrator.picturetransliteration.common.frame.permission.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.permission.entity.PermissonEntity

class PermissionsDialog(context: Context,var permissonEntity: PermissonEntity,
                        themeResId: Int,): Dialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permissions)
        initView()
    }

    private fun initView() {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvTitle.text = permissonEntity.title
        tvContent.text = permissonEntity.content
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        // Gravity.TOP places the dialog at the top edge instead of the default centre.
        window!!.setGravity(Gravity.TOP)
    }
}
