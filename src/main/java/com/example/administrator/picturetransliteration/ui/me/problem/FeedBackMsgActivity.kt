/*
 * Shows the messages of one feedback item and lets the user add to it through a dialog. The list
 * is fetched from FeedbackHttp in onResume, so it reloads each time the screen returns to the
 * foreground. Each response replaces the list adapter and shows or hides the no-data image.
 * Pictures picked for the dialog come back through onActivityResult with request code 1.
 */
package com.example.administrator.picturetransliteration.ui.me.problem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.example.administrator.picturetransliteration.ui.me.problem.adapter.FeedBackMsgAdapter
import com.example.administrator.picturetransliteration.ui.me.problem.dialog.FeedBackMsgDialog
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackInfoBean
import com.example.administrator.picturetransliteration.ui.me.problem.http.FeedbackHttp
import kotlinx.android.synthetic.main.activity_feed_back_msg.*

/**
 *    desc   :反馈详情
 */
class FeedBackMsgActivity : BaseActivity() {

    var feedbackId = 0L
    var adapter: FeedBackMsgAdapter? = null

    var dialog: FeedBackMsgDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back_msg)
        // A missing extra leaves the id at 0, and that 0 is still sent with the request and the
        // dialog.
        feedbackId = intent.getLongExtra("feedbackId", 0)
        initView()
        initData()
        initListener()
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        // Requesting here instead of in onCreate refreshes the messages whenever another screen
        // closes over this one.
        initRequest()
    }

    override fun initData() {
        title = "问题详情"
    }


    override fun initListener() {
        tv_add.setOnClickListener {
            dialog = FeedBackMsgDialog(feedbackId, this)
            dialog!!.show()
        }
    }

    override fun initRequest() {
        FeedbackHttp.get()
            .feedbackGetInfo(feedbackId, object : HttpCallBack<List<FeedbackInfoBean>>() {
                override fun onSuccess(responseInfo: List<FeedbackInfoBean>?) {
                    // An empty list shows the no-data image and a non-empty one hides it again,
                    // because an earlier response may have shown it.
                    if (responseInfo!!.isEmpty()) {
                        iv_nodata.visibility = View.VISIBLE
                    } else {
                        iv_nodata.visibility = View.GONE
                    }
                    mRefreshLayout.finishRefresh()
                    // A new adapter is built for each response, so the list shows only the latest
                    // result and no older rows remain.
                    val adapter = FeedBackMsgAdapter(this@FeedBackMsgActivity, responseInfo)
                    lv_list.adapter = adapter
                }

                override fun onFailure(msg: String) {
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()
                    UIUtils.toastByText(msg)
                }
            })
    }

    //接收图片
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) { //返回成功
            val myList = data!!.getStringArrayListExtra("select_result")!!
            // The dialog is only created by the tv_add click, so this result must come after that
            // dialog has been opened.
            dialog!!.updateData(myList)
        }
    }
}
