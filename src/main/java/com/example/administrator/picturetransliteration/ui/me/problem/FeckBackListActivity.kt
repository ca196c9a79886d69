/*
 * Lists the user's feedback records and fetches them again each time the screen comes to the
 * front. onCreate builds the adapter around the list field before onResume's first request,
 * because both request callbacks use it. A result goes through updateData into RequestUtitls, and
 * a failure goes to RequestUtitls.requestFail with a retry hook that simply repeats initRequest.
 * Tapping a row opens FeedBackMsgActivity with that row's feedbackId, and the top-right action
 * opens FeckBackAddActivity.
 */
package com.example.administrator.picturetransliteration.ui.me.problem

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils
import com.example.administrator.picturetransliteration.common.frame.common.RequestUtitls
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.example.administrator.picturetransliteration.ui.me.problem.adapter.FeckBackMyAdapter
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackBean
import com.example.administrator.picturetransliteration.ui.me.problem.http.FeedbackHttp
import kotlinx.android.synthetic.main.activity_feck_back_list.*

//反馈记录
class FeckBackListActivity : BaseActivity() {


    var adapter: FeckBackMyAdapter? = null

    // The same object is handed to the adapter and to RequestUtitls and is never reassigned here,
    // so both work on one list.
    var list: List<FeedbackBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feck_back_list)
        initToolBar()
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initToolBar() {
        setTitle("反馈记录")
        top_rightLy.visibility = View.VISIBLE
        top_rightText.visibility = View.VISIBLE
        top_rightText.text = "立即反馈"
        top_rightText.setTextColor(resources.getColor(R.color.text_blue_color))
    }

    //当界面出现，获取反馈记录
    override fun onResume() {
        super.onResume()
        initRequest()
    }


    private fun initRefreshLayout() {
        // Load-more is off because feedbackList takes no paging arguments, so the whole list comes
        // back in one call.
        refreshLayout.setEnableLoadMore(false)
    }


    //初始化Reciclerview
    private fun initRecyclerView() {
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_list?.layoutManager = manager
        adapter = FeckBackMyAdapter(activity, list)
        rv_list?.adapter = adapter
        RequestUtitls.preloading(current, rowCount, rv_list, refreshLayout)
        // The non-null assertion holds because adapter was set just above; the lambda's own
        // adapter parameter shadows the field.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val bean =adapter.getItem(position) as FeedbackBean
            var intent = Intent(this@FeckBackListActivity, FeedBackMsgActivity::class.java)
            intent.putExtra("feedbackId", bean.feedbackId)
            startActivity(intent)
        }
        refreshLayout.setOnRefreshListener {
            initRequest()
        }
    }

    override fun initRequest() {
        FeedbackHttp.get().feedbackList(
            object : HttpCallBack<List<FeedbackBean>>() {
                override fun onSuccess(responseInfo: List<FeedbackBean>?) {
                    updateData(responseInfo, current)
                }

                override fun onFailure(msg: String) {
                    // list.size passes how many records are already shown.
                    RequestUtitls.requestFail(msg, list.size, adapter, refreshLayout, activity,
                        object : RecyclerUtils.RecyclerCallbackInterFace() {
                            override fun retry() {
                                initRequest()
                            }
                        })
                }
            })
    }

    fun updateData(mlist: List<FeedbackBean>?, current: Int) {
        this.current = current
        RequestUtitls.updateData(list, mlist, current, rowCount, adapter, refreshLayout, activity, rv_list)
        // Both switches are turned off after every update, so pull-to-refresh works only until the
        // first result arrives; later reloads come from onResume.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }


    //点击立即反馈
    override fun rightClick() {
        // When the add screen closes, onResume runs again and the list is fetched again.
        startActivity(Intent(activity, FeckBackAddActivity::class.java))
    }
}
