/*
 * Shows a list of AdvertBean items in a ConvenientBanner inside a full-width dialog styled with
 * DialogStyle. ScreenData.initBannerView does the banner setup and is given the same activity that
 * hosts the dialog. The close icon and a tap outside both dismiss it.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bigkoo.convenientbanner.ConvenientBanner
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.ScreenData
import com.example.administrator.picturetransliteration.db.bean.AdvertBean

/**
 * describe：插屏广告
 */

class InterstitialDialog(var list: List<AdvertBean>, var activity: FragmentActivity) :
    Dialog(activity, R.style.DialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_interstitial)
        initView()
    }

    private fun initView() {
        val bannerView = findViewById<ConvenientBanner>(R.id.cb_pic)
        // A fresh ScreenData is built on each call, and the list is passed on as received, so an
        // empty list reaches the banner unchanged.
        ScreenData().initBannerView(bannerView, list, activity)
        val iv_close = findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener {
            dismiss()
        }
        setCanceledOnTouchOutside(true)
        val window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }
}
