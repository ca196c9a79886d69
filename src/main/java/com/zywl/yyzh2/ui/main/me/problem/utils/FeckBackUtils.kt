package com.zywl.yyzh2.ui.main.me.problem.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Feedback helpers: full-screen preview of a feedback picture.
 */
object FeckBackUtils {

    /**
     * Shows the picture (a local path or a URL) full-screen on black; a tap anywhere closes it.
     */
    fun show_popouwindow(path: String?, activity: Activity) {
        // Showing a dialog on a finishing or destroyed activity fails, so nothing is shown then.
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root = FrameLayout(activity)
        root.setBackgroundColor(Color.BLACK)
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // FIT_CENTER in a match-parent view letterboxes the picture on the black background.
        imageView.adjustViewBounds = false
        root.addView(
            imageView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The image covers the whole root, so both need the listener for any tap to close.
        root.setOnClickListener { dialog.dismiss() }
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(true)
        // Glide is tied to the activity's lifecycle, so the load stops when the activity is
        // destroyed.
        Glide.with(activity).load(path).into(imageView)
        dialog.show()
    }
}
