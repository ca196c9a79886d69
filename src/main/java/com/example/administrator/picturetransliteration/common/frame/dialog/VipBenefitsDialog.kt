/*
 * Shows a VIP offer with its price, a struck-through original price, a payment method choice and a
 * countdown whose remaining time is kept between openings in the "vipCountDownTime" preference.
 * onCreate reads the stored time, then initView starts countDownTimer and applies updateView. The
 * pay row hands the chosen method and dataBean.id to UpVipActivity.toPay. Back and outside touches
 * cannot cancel the dialog, so it closes through iv_close or when the timer finishes. Any
 * dismissal stops the timer, finishes the activity and saves the remaining time.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import com.example.administrator.picturetransliteration.db.model.PayTypeModel
import com.example.administrator.picturetransliteration.db.model.VipModel
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity
import kotlinx.android.synthetic.main.dialog_vip_benefits.*

class VipBenefitsDialog(
    var dataBean: VipModel,
    var payTypeModel: PayTypeModel,
    var activity: UpVipActivity, themeResId: Int,
    val listener: OnClickListener
) :
    Dialog(activity, themeResId) {
    private var timer: CountDownTimer? = null
    // Remaining countdown in milliseconds, defaulting to 600000 (10 minutes) and updated on each
    // tick.
    var time : Long = 10*60*1000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vip_benefits)
        time = ValueUtils.getPrefsLong("vipCountDownTime",10*60*1000)
        // A stored value of 1000 ms or less, such as the 0 written when the timer runs out,
        // restarts the offer at 10 minutes.
        if (time<=1000)time = 10*60*1000
        initView()
    }

    private fun initView() {
        Log.e("countDownTimer11","00:${StringUtils.formatDurationTime(time)}")
        tv_time.text = "00:${StringUtils.formatDurationTime(time)}"
        countDownTimer()
        tv_price.text = "立即开通 ￥${StringUtils.PriceToYuan(dataBean.price)}"
        tv_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG  //中间横线
        tv_original_price.text = "原价:￥${StringUtils.PriceToYuan(dataBean.originalPrice)}"
        updateView(payTypeModel)
        ll_pay.setOnClickListener {
            // rb_wx is sent to toPay as 1 (WeChat Pay); rb_alipay, or none at all, as 0 (Alipay).
            var isChecked = 0
            if (findViewById<RadioGroup>(R.id.rg_pay).checkedRadioButtonId==R.id.rb_wx){
                isChecked = 1
            }
            activity.toPay(isChecked,dataBean.id)
        }
        iv_close.setOnClickListener {
            dismiss()
        }
        window!!.setWindowAnimations(R.style.scale_in_alpha_out)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        setOnDismissListener {
            timer?.cancel()
            activity.finish()
            ValueUtils.setPrefsLong("vipCountDownTime",time)
        }
    }

    fun countDownTimer(){
        // Counts down from the current time in 1-second steps. Each tick stores the remaining
        // milliseconds in time so the dismiss listener can persist it.
        timer = object:CountDownTimer(time,1000){
            override fun onTick(mSecond: Long) {
                time = mSecond
                tv_time.text = "00:${StringUtils.formatDurationTime(mSecond)}"
            }
            // The 0 stored here is followed by the dismiss listener storing time, which then holds
            // the last tick's value.
            override fun onFinish(){
                ValueUtils.setPrefsLong("vipCountDownTime",0)
                dismiss()
            }
        }
        timer?.start()
    }

    // Requires a non-null model and a view already set by setContentView. A state of 0 hides that
    // method's button and selects the other one. For example, alipayState 0 and wecatState 1
    // leaves only rb_wx, checked. When both are 0, the pay row itself is hidden.
    fun updateView(payStateBean:PayTypeModel?) {
        if (payStateBean!!.alipayState==0){
            findViewById<RadioButton>(R.id.rb_alipay).visibility = View.GONE
            findViewById<RadioButton>(R.id.rb_wx).isChecked = true
        }
        if (payStateBean.wecatState==0){
            findViewById<RadioButton>(R.id.rb_wx).visibility = View.GONE
            findViewById<RadioButton>(R.id.rb_alipay).isChecked = true
        }
        if (payStateBean.alipayState==0 && payStateBean.wecatState==0){
            ll_pay.visibility = View.GONE
        }
    }

}
