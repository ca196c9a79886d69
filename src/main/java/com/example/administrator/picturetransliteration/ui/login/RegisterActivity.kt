/*
 * Runs the sign-up screen: two check boxes switch the password fields between shown and hidden,
 * and two buttons check the form before any request goes out. The code button checks only the
 * phone number, then asks LoginHttp for an SMS code and updates itself only on success. The
 * register button checks every field in a fixed order, stops at the first failure with a toast,
 * and then sends phone, code and password through LoginHttp. The agreement links fetch protocol
 * text through CommonHttp, and the password-login link just closes this screen.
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
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initial()
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        cb_pwd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {//如果选中，显示密码
                // Swapping the transformation method changes only how the text is drawn; the
                // field's content is untouched, which is why the cursor is moved back to the end
                // afterwards.
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {//否则隐藏密码
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //保证切换后，光标位于文本后面
            et_pwd.setSelection(et_pwd.length())
        }
        cb_pwd2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {//如果选中，显示密码
                et_pwd2.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {//否则隐藏密码
                et_pwd2.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //保证切换后，光标位于文本后面
            et_pwd2.setSelection(et_pwd2.length())
        }
        cl_login_btn.setOnClickListener {
            // Checks run in order and the first failing one wins, so an empty phone number shows
            // only the empty message, not the format one.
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

            // The empty test uses trimmed text but the length test does not, so six spaces fail
            // while "12345 " (length 6) passes.
            if (et_pwd.text.toString().trim() == "" || et_pwd.text.length < 6) {
                UIUtils.toastByText("密码不能少于6位")
                return@setOnClickListener
            }

            // Comparison is on the text as typed, as that password is what gets sent below.
            if (et_pwd.text.toString() != et_pwd2.text.toString()) {
                UIUtils.toastByText("密码不一致")
                return@setOnClickListener
            }

            // The agreement box is checked last, so a user with bad input sees that error before
            // the agreement reminder.
            if (!checkBoxRegister.isChecked) {
                UIUtils.toastByText("请勾选用户协议")
                return@setOnClickListener
            }

            // The double-click guard comes after validation, so error toasts show on every tap
            // while only the request itself is held back.
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener

            // The phone number is sent trimmed, as validated; the code and password as typed.
            val map = hashMapOf<String, Any>()
            map["mobile"] = etPhone.text.toString().trim()//手机号
            map["code"] = etCode.text.toString()//验证码
            map["password"] = et_pwd.text.toString()//密码
            LoginHttp.get().register(map, activity)
        }

        getCodeBtn.setOnClickListener {
            if (etPhone.text.toString().trim() == "") {
                UIUtils.toastByText("手机号不能为空")
                return@setOnClickListener
            }
            if (!StringUtils.isPhoneNumber(etPhone.text.toString().trim())) {
                UIUtils.toastByText("请输入正确的手机号")
                return@setOnClickListener
            }
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener

            val map = hashMapOf<String, Any>()
            map["mobile"] = etPhone.text.toString().trim()//手机号
            // Only onSuccess touches getCodeBtn; a failed request leaves the button as it was, and
            // this callback shows no message.
            LoginHttp.get().sendRegisterSmsCode(map, activity, object : HttpCallBack<Any>() {
                override fun onSuccess(responseInfo: Any?) {
                    getCodeBtn.updateCode()
                }

                override fun onFailure(msg: String) {

                }
            })
        }

        tv_userxy.setOnClickListener {//用户协议
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener
            // The argument selects the agreement: "1" for the user agreement here, "2" for the
            // privacy one below.
            CommonHttp.get().protocolGet("1", activity)
        }
        tv_ysxy.setOnClickListener {//隐私协议
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener
            CommonHttp.get().protocolGet("2", activity)
        }

        tv_pwd_login.setOnClickListener {
            finish()
        }
    }


}
