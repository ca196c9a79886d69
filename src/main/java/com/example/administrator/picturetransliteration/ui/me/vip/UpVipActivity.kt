/*
 * Membership centre screen where the user picks a product and pays for it. Two requests start when
 * the screen opens. One fills the product list and preselects the product flagged as the default
 * choice. The other shows only the payment rows that are enabled. Tapping a payment row places an
 * order for the selected product. Leaving the screen shows a benefits dialog instead of closing,
 * but only when a default product exists.
 */
package com.example.administrator.picturetransliteration.ui.me.vip

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils
import com.example.administrator.picturetransliteration.common.frame.dialog.VipBenefitsDialog
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import com.example.administrator.picturetransliteration.db.model.PayTypeModel
import com.example.administrator.picturetransliteration.db.model.VipModel
import com.example.administrator.picturetransliteration.http.MeHttp
import com.example.administrator.picturetransliteration.http.VipHttp
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.example.administrator.picturetransliteration.ui.me.vip.adapter.UpVipAdapter
import kotlinx.android.synthetic.main.activity_up_vip.*

class UpVipActivity : BaseActivity() {
    // Benefits dialog opened on leave. It is kept so a late payment-state response can refresh it
    // and a successful order can dismiss it.
    var aialog: VipBenefitsDialog?=null;
    var adapter:UpVipAdapter?=null;
    // Starts as an empty instance so the dialog can be built before the payment state arrives. It
    // is replaced on a successful response.
    var payTypeModel:PayTypeModel=PayTypeModel();
    // Product flagged with isChoice == 1. When it is non-null, leaving opens the benefits dialog
    // instead of finishing.
    var infoDia:VipModel?=null;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_up_vip)
        initial()
        initRequest()
    }

    override fun setStatusBar() {
        StatusBarUtils.setStatus(activity, false, statusBarView)

    }
    override fun initView() {
        ll_head_top.background = null
        top_leftButton.setImageResource(R.drawable.icon_back_white_btn)
        top_content.text="会员中心"
        top_content.setTextColor(activity.resources.getColor(R.color.white))

    }

    override fun initData() {
        mRecyclerView.layoutManager=LinearLayoutManager(activity);
        // The adapter starts empty and is filled by the product-list request. That callback casts
        // mRecyclerView.adapter back to UpVipAdapter, so it relies on this assignment.
        adapter= UpVipAdapter(this, ArrayList())
        mRecyclerView.adapter=adapter;
    }

    override fun initListener() {
        tv_pay_xz.setOnClickListener { startActivity(Intent(activity, PayThatActivity::class.java))}
        iv_vip_order.setOnClickListener { startActivity(Intent(activity, CostRecordActivity::class.java)) }

        cl_alipay.setOnClickListener {
            // A selected position of -1 means no product is chosen, so the user is asked to pick
            // one and no order is made.
            if(adapter!!.getSelectposition()== -1) {
                UIUtils.toastByText("请选择套餐")
                return@setOnClickListener
            }
            // Code 0 is sent for this row and 1 for the other row. createOrder receives the id of
            // the selected product.
            toPay(0,adapter!!.getItemOrNull(adapter!!.getSelectposition())!!.id)
        }
        cl_wechatpay.setOnClickListener {
            if(adapter!!.getSelectposition()== -1) {
                UIUtils.toastByText("请选择套餐")
                return@setOnClickListener
            }
            toPay(1,adapter!!.getItemOrNull(adapter!!.getSelectposition())!!.id)
        }


    }

    override fun initRequest() {
        VipHttp.get().selectProductListNew(activity, object : HttpCallBack<List<VipModel>>() {
            override fun onSuccess(responseInfo: List<VipModel>?) {
                val adapter: UpVipAdapter = mRecyclerView.adapter as UpVipAdapter
                adapter.setList(responseInfo)
                // i mirrors the loop index. If several products carry isChoice == 1, the last one
                // wins for both the selection and infoDia. For example, flags [0,1,1] select
                // position 2.
                var i = 0;
                for (vipModel in responseInfo!!) {
                    if (vipModel.isChoice == 1) {
                        val adapter: UpVipAdapter = mRecyclerView.adapter as UpVipAdapter
                        adapter.setSelectposition(i)
                        infoDia = vipModel
                    }
                    i++;
                }
            }

            override fun onFailure(msg: String?) {
            }
        })


        VipHttp.get().selectPayState( object : HttpCallBack<PayTypeModel>() {
            override fun onSuccess(responseInfo: PayTypeModel?) {
                payTypeModel=responseInfo!!;
                // Both rows are hidden first, then each is shown only when its state equals 1. For
                // example, alipayState 1 and wecatState 0 leaves only the first row visible.
                cl_wechatpay.visibility=View.GONE
                cl_alipay.visibility=View.GONE
                if(responseInfo.alipayState==1){
                    cl_alipay.visibility=View.VISIBLE
                }
                if(responseInfo.wecatState==1){
                    cl_wechatpay.visibility=View.VISIBLE
                }
                // With both states at 0 there is nothing to pay with, so the whole bottom bar is
                // hidden.
                if(responseInfo.alipayState==0&&responseInfo.wecatState==0){
                    ll_bottom.visibility=View.GONE
                }
                // The user may have opened the dialog before this response arrived. In that case
                // the open dialog gets the new payment state.
                if (aialog != null) {
                    if (aialog!!.isShowing)
                        aialog!!.updateView(responseInfo)
                }
            }

            override fun onFailure(msg: String?) {
            }
        })

    }
    // Places an order for vipId with the given payment code and reports the outcome in a
    // confirmation dialog.
    fun toPay(paytype: Int, vipId: Long) {
        VipHttp.get().createOrder(vipId,paytype,activity, object : HttpCallBack<String>() {
            override fun onSuccess(responseInfo: String?) {
                // Closes the benefits dialog if the order was placed while it was showing.
                if (aialog != null) {
                    if (aialog!!.isShowing)
                        aialog!!.dismiss()
                }
                // Reloads the user's info so the new membership status is picked up.
                MeHttp.get().getUserInfo();
                DialogUtils.createPayConfirm(activity, R.drawable.icon_pay_success, "支付成功", object : DialogOnClickListener {
                    override fun sure() {//确定
                        // Confirming a successful payment closes this screen. Cancelling keeps it
                        // open.
                        finish()
                    }
                    override fun cancel() {//取消
                    }
                })
            }
            override fun onFailure(msg: String?) {
                // On failure the dialog's buttons do nothing, so the user stays here and can try
                // again.
                DialogUtils.createPayConfirm(activity, R.drawable.icon_pay_fail, "支付失败", object : DialogOnClickListener {
                    override fun sure() {//确定
                    }
                    override fun cancel() {//取消
                    }
                })
            }
        })

    }

    override fun onBackPressed() {

        // The hardware back key goes through the same path as the header's back button.
        leftClick()
    }
    override fun leftClick() {
        if(infoDia!=null) {
            // A new dialog is built on each leave attempt and replaces the stored reference. It
            // uses whatever payment state is current at that moment.
            aialog = VipBenefitsDialog(
                infoDia!!,
                payTypeModel,
                this,
                R.style.DialogStyle,
                object : OnClickListener {
                    // Clicks reported by the dialog are ignored here.
                    override fun click(position: Int, obj: Any) {
                    }
                })
            aialog!!.show()
        }
        else
            finish()
    }
    override fun onDestroy() {
        super.onDestroy()

    }
}
