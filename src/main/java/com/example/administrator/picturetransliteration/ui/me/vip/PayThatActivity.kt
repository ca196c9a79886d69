/*
 * Shows the payment notice screen: it inflates its layout and sets the header title, and adds no
 * other behaviour.
 */
package com.example.administrator.picturetransliteration.ui.me.vip

import android.os.Bundle

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.ui.BaseActivity

class PayThatActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_that)
        top_content.text="支付须知"
    }

}
