/*
 * Lets a user reset a forgotten password by phone number, SMS verification code and a new password
 * typed twice. Each listener set in initListener validates the form in a fixed order, stops at the
 * first failed check with a toast, and only then sends a request through LoginHttp. The code
 * button asks the server for an SMS code. The reset button submits mobile, code and password and
 * closes the screen on success. The two links load agreement text through CommonHttp.protocolGet.
 */
package com.example.administrator.picturetransliteration.ui.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.ButtonUtils
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.http.CommonHttp
import com.example.administrator.picturetransliteration.http.LoginHttp
import com.example.administrator.picturetransliteration.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_forget_pwd.*

class ForgetPwdActivity : BaseActivity() {
    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pwd)
        // setContentView runs before initial() because the synthetic view accessors used in the
        // listeners resolve against this layout.
        initial()
    }

    override fun initData() {}
    /**
     * 初始化监听
     */
    override fun initListener() {
        // Each checkbox switches its own password field between plain and masked text.
        cb_pwd.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance())//设置为显示状态
            } else {
                et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance())//设置为隐式状态
            }
            // Switching the transformation method can move the cursor, so it is put back at the
            // end of the text.
            et_pwd.setSelection(et_pwd.length())//设置光标在最后个字符之后
        }
        cb_pwd2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                et_pwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance())//设置为显示状态
            } else {
                et_pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance())//设置为隐式状态
            }
            et_pwd2.setSelection(et_pwd2.length())//设置光标在最后个字符之后
        }
        //重置密码
        cl_login_btn.setOnClickListener {
            // Checks run in this order: phone present, phone format, code present, password
            // length, passwords equal, agreement. The first failure shows a toast and returns, so
            // nothing is sent.
            if (etPhone.text.toString().trim() == "") {
                UIUtils.toastByText("手机号不能为空")
                return@setOnClickListener
            }
            if (!StringUtils.isPhoneNumber(etPhone.text.toString().trim())) {
                UIUtils.toastByText("请输入正确的手机号")
                return@setOnClickListener
            }
            if (etCode.text.toString().trim() == "") {
                UIUtils.toastByText("验证码不能为空")
                return@setOnClickListener
            }
            // The empty test trims but the length test does not: "   " is rejected as empty, while
            // "abc   " has length 6 and passes.
            if (et_pwd.text.toString().trim() == "" || et_pwd.text.length < 6) {
                UIUtils.toastByText("密码不能少于6位")
                return@setOnClickListener
            }
            // Both fields are compared as typed, since the untrimmed et_pwd text is what gets
            // sent, so surrounding spaces must match too.
            if (et_pwd.text.toString() != et_pwd2.text.toString()) {
                UIUtils.toastByText("密码不一致")
                return@setOnClickListener
            }
            // The agreement checkbox is required only when the launching intent has no "title"
            // extra. With that extra present, the check is skipped.
            if (intent.getStringExtra("title") == null) {
                if (!checkPwdLogin.isChecked) {
                    UIUtils.toastByText("请勾选用户协议")
                    return@setOnClickListener
                }
            }
            // The double-click guard runs after validation, so a quick second tap still gets
            // validation toasts but cannot send a second request.
            if (ButtonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Mobile is trimmed before sending. Code and password are sent as typed.
            val map = HashMap<String, Any?>()
            map["mobile"] = etPhone.text.toString().trim()
            map["code"] = etCode.text.toString()
            map["password"] = et_pwd.text.toString()
            // Success shows a toast and finishes the activity. The failure callback does nothing
            // here.
            LoginHttp.get().resetPassword(map, activity, object : HttpCallBack<Any>() {
                override fun onSuccess(responseInfo: Any?) {
                    UIUtils.toastByText("修改密码成功")
                    finish()
                }

                override fun onFailure(msg: String) {
                }
            })
        }


        //发送验证码
        getCodeBtn.setOnClickListener {
            // Uses the same two phone checks as the reset button, then the same double-click
            // guard.
            if (etPhone.text.toString().trim() == "") {
                UIUtils.toastByText("手机号不能为空")
                return@setOnClickListener
            }
            if (!StringUtils.isPhoneNumber(etPhone.text.toString().trim())) {
                UIUtils.toastByText("请输入正确的手机号")
                return@setOnClickListener
            }
            if (ButtonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val map = HashMap<String, Any?>()
            map["mobile"] = etPhone.text.toString().trim()
            // getCodeBtn.updateCode is called only in onSuccess, so a failed send never reaches
            // it.
            LoginHttp.get().sendResetSmsCode(map, true, activity, object : HttpCallBack<Any>() {
                override fun onSuccess(data: Any?) {
                    getCodeBtn.updateCode()
                }

                override fun onFailure(msg: String) {

                }
            })
        }

        //用户协议
        tv_userxy.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Type "1" is used for the user agreement and "2" for the privacy agreement.
            CommonHttp.get().protocolGet("1", activity)
        }
        //隐私协议
        tv_ysxy.setOnClickListener {
            CommonHttp.get().protocolGet("2", activity)
        }
    }



}
