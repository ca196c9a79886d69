/*
 * Bottom-sheet dialog that shares one link, built from the constructor's title, content and url,
 * to several targets. onCreate inflates the layout, initDialog pins the window full-width to the
 * screen bottom, and initevent wires one click handler per button. Each handler passes those same
 * three values to ShareFileUtil or the Douyin open SDK, then dismisses. The shareToQQ and
 * shareToQQZone calls report back through iUiListener.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import com.example.administrator.picturetransliteration.ui.share.utils.ShareFileUtil
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class ShareLinkDialog(val title:String,
                      val content:String,
                      val url:String,
                      var activity: Activity,
                      themeres: Int,
val listener: OnClickListener) : Dialog(activity, themeres)
{

    /**
     * Shared callback for both ShareFileUtil QQ calls. onComplete and onError only write a log
     * entry, and cancel and warning are ignored, so the dialog never reacts to the outcome.
     */
    var iUiListener: IUiListener = object : IUiListener {
        override fun onComplete(o: Any) {
            Log.e("onComplete", "分享成功")
        }

        override fun onError(uiError: UiError) {
            Log.e("onComplete", "分享失败")
        }

        override fun onCancel() {

        }

        override fun onWarning(i: Int) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dailog_share_link)
        initView()
    }

    private fun initView() {
        initDialog()
        initevent()
    }

    private fun initDialog() {
        val window = window
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges. The
        // window exists once setContentView has run, so the !! holds when this is reached from
        // onCreate.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.attributes = lp
    }

    private fun initevent() {
        findViewById<TextView>(R.id.tv_share_wx).setOnClickListener{
            // The two WXWebpageShare buttons differ only in the fifth argument, 2 here and 1 for
            // tv_share_wxzone, and neither passes a callback.
            ShareFileUtil.WXWebpageShare(url,title,content,activity,2,null)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_share_wxzone).setOnClickListener{
            ShareFileUtil.WXWebpageShare(url,title,content,activity,1,null)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_share_qq).setOnClickListener{
            ShareFileUtil.shareToQQ(activity, title, content, url, null, "",iUiListener)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_share_qqzone).setOnClickListener{
            ShareFileUtil.shareToQQZone(activity, title, content, url, null, "",iUiListener)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener{
            dismiss()
        }
        findViewById<TextView>(R.id.tv_share_douyin).setOnClickListener{
            //目标应用分享
            val douYinOpenApi = DouYinOpenApiFactory.create(activity)
            //目标应用分享数据结构
            val target = ContactHtmlObject()
            target.html = url
            target.discription =  content//分享描述
            target.title = title//分享标题

            //无图片分享
            val request = ShareToContact.Request()
            request.htmlObject = target
            // This is the target activity's fully qualified class name kept as a plain string, so
            // renaming or moving that class means editing this literal.
            request.callerLocalEntry = "com.example.administrator.picturetransliteration.ui.share.DouYinEntryActivity"
            // The dialog closes right after sending the request and does not wait for any result.
            douYinOpenApi.shareToContacts(request)
            dismiss()
        }
    }

}
