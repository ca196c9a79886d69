/*
 * Bottom-sheet dialog offering several ways to share the local file at fileurl from a
 * ShareActivity. The timeline button shares straight from the local path, either as a Glide-loaded
 * bitmap or with an icon picked from the extension, and the mail button hands the path to
 * ShareMailActivity. The QQ-zone, link and scan buttons need a remote address, which getUrl gets
 * by uploading the file and caching the answer in url, so later taps skip the upload. The id value
 * only selects the bitmap branch.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import com.example.administrator.picturetransliteration.http.FileHttp
import com.example.administrator.picturetransliteration.ui.share.ShareActivity
import com.example.administrator.picturetransliteration.ui.share.ShareLinkActivity
import com.example.administrator.picturetransliteration.ui.share.ShareMailActivity
import com.example.administrator.picturetransliteration.ui.share.ShareScanActivity
import com.example.administrator.picturetransliteration.ui.share.utils.ShareFileUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import java.io.File

class ShareMoreDialog(val id: Int, val fileurl: String, var activity: ShareActivity, themeres: Int, val listener: OnClickListener) : Dialog(activity, themeres)
{

    /**
     * Remote address from the upload. It stays empty until getUrl or the QQ-zone callback stores a
     * result.
     */
    var url=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dailog_share_more)
        initView()
    }

    private fun initView() {
        initDialog()
        initevent()
    }

    private fun initDialog() {
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.attributes = lp
    }

    private fun initevent() {

        findViewById<TextView>(R.id.tv_share_wxzone).setOnClickListener{
            val file= File(fileurl)
            // The text after the last dot, lowercased, picks the icon. For "report.PDF" index is 6
            // and exname is "pdf". A path with no dot gives index -1, so exname is the whole
            // lowercased path and icon stays 0.
            val index= fileurl.lastIndexOf(".")
            val exname= fileurl.substring(index+1).lowercase()
            var icon=0
            when (exname) {
                "docx" -> icon=R.drawable.ic_share_word
                "doc" -> icon=R.drawable.ic_share_word
                "xlsx" -> icon=R.drawable.ic_share_excel
                "xls" -> icon=R.drawable.ic_share_excel
                "pdf" -> icon=R.drawable.ic_share_pdf
                "txt" -> icon=R.drawable.ic_share_txt
            }
            // for ids 11 and 12 the file is an image and is shared as a bitmap
            if(id== 11 || id==12){
                // The bitmap is shared only once Glide finishes loading. The dismiss below runs at
                // once, so the share lands after the dialog is gone, and a failed load shares
                // nothing.
                Glide.with(activity)
                    .asBitmap()
                    .load(fileurl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            ShareFileUtil.shareImgToWeChat(activity,resource,SendMessageToWX.Req.WXSceneTimeline)
                        }
                    })
            }else{
                // Other files go out as a webpage share, using the local path as the address and
                // the file name as the title.
                ShareFileUtil.shareToWeChat(activity, fileurl,file.name,"",icon,ShareFileUtil.SHARE_WEBPAGE,SendMessageToWX.Req.WXSceneTimeline)
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tv_share_qqzone).setOnClickListener{
            getUrl(object : RetrofitListener<String>() {
                override fun onFailure(msg: String?) {
                }

                override fun onSuccess(responseInfo: String?) {
                    // Throws if the upload callback delivers a null body.
                    url=responseInfo!!
                    val file= File(fileurl)
                    ShareFileUtil.QQShareZone(url, file.name, "导出文件", activity,null)
                    dismiss()
                }
            })
        }
        findViewById<TextView>(R.id.tv_share_link).setOnClickListener{
            getUrl(object : RetrofitListener<String>() {
                override fun onFailure(msg: String?) {
                }

                override fun onSuccess(responseInfo: String?) {
                    var mintent = Intent(activity, ShareLinkActivity::class.java)
                    // Reads the field rather than responseInfo. Both hold the same value, because
                    // getUrl stores url before calling onSuccess.
                    mintent.putExtra("fileurl", url)
                    activity.startActivity(mintent)
                    dismiss()
                }
            })
        }
        findViewById<TextView>(R.id.tv_share_mail).setOnClickListener{
            var intent = Intent(activity, ShareMailActivity::class.java)
            intent.putExtra("fileurl",fileurl)
            activity.startActivity(intent)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_share_scan).setOnClickListener{
            getUrl(object : RetrofitListener<String>() {
                override fun onFailure(msg: String?) {
                }

                override fun onSuccess(responseInfo: String?) {
                    var mintent = Intent(activity, ShareScanActivity::class.java)
                    mintent.putExtra("fileurl", url)
                    activity.startActivity(mintent)
                    dismiss()
                }
            })
            dismiss()
        }
    }

    /**
     * With a cached url it calls onSuccess synchronously. Otherwise it shows a progress dialog,
     * uploads fileurl, and on success stores the response before forwarding it. A failure closes
     * the progress dialog and reports an empty message, which the callers' empty onFailure bodies
     * ignore.
     */
    private fun getUrl(retrofitListener: RetrofitListener<String>){
        if(StringUtils.isNotEmpty(url)){
            retrofitListener.onSuccess(url)
        }else{
            val dialog= UIUtils.createProgressDialogByText(activity,"加载中...")
            FileHttp.get().uploadFile(fileurl, activity, object : HttpCallBack<String>() {
                override fun onSuccess(responseInfo: String?) {
                    dialog.dismiss()
                    // This assignment is what lets the link and scan handlers read url instead of
                    // their argument, and it lets later taps reuse the address without another
                    // upload.
                    url=responseInfo!!
                    retrofitListener.onSuccess(responseInfo)
                }
                override fun onFailure(msg: String?) {
                    dialog.dismiss()
                    retrofitListener.onFailure("")
                }
            })
        }
    }
}
