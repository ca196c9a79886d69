/*
 * Password login screen: the login button validates the phone number and password, skips rapid
 * repeat taps, requires the agreement checkbox, then hands a map of mobile and password to
 * LoginHttp.login along with this activity. The password checkbox switches the field between shown
 * and masked text. Other links open the forgot-password or register screens, or request protocol
 * text through CommonHttp with id "1" or "2". Going back opens LoginMethodActivity and closes this
 * screen.
 */
package com.example.administrator.picturetransliteration.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox

import com.example.administrator.picturetransliteration.PhoneApplication
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.ButtonUtils
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils
import com.example.administrator.picturetransliteration.http.CommonHttp
import com.example.administrator.picturetransliteration.http.LoginHttp
import com.example.administrator.picturetransliteration.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_login_pwd.*

class LoginPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initial() so the synthetic view references from
        // activity_login_pwd are available to the code that follows.
        setContentView(R.layout.activity_login_pwd)
        initial()
    }

    override fun initData() {
        // iv_phone_login is shown only when the stored loginType pref is exactly 4; a missing pref
        // reads as 0 and leaves its visibility as the layout sets it.
        if (ValueUtils.getPrefsInt("loginType", 0) == 4){
            iv_phone_login.visibility = View.VISIBLE
        }
    }

    override fun initView() {
    }

    override fun initListener() {
        cb_pwd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                //选中，显示密码
                etCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //否则隐藏密码
                etCode.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // The cursor is placed at the end of the text after each toggle; with 6 characters
            // typed, setSelection(6) puts it after the last one.
            val index: Int = etCode.length()
            etCode.setSelection(index)
        }

        cl_login_btn.setOnClickListener {
            val phone = etPhone.text.toString()
            // A whitespace-only number is rejected here, but the format check below is given the
            // untrimmed text.
            if (phone.trim() == "") {
                UIUtils.toastByText("手机号不能为空")
                return@setOnClickListener
            }
            if (!StringUtils.isPhoneNumber(etPhone.text.toString())) {
                UIUtils.toastByText("请输入正确的手机号")
                return@setOnClickListener
            }
            val pwd = etCode.text.toString()
            if (pwd.trim() == "") {
                UIUtils.toastByText("验证码不能为空")
                return@setOnClickListener
            }
            // The repeat-tap guard comes after the field checks, so invalid input still shows its
            // toast on every tap.
            if (ButtonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The agreement checkbox is looked up by id on each click instead of through a
            // synthetic reference.
            val checkBox_pwd_login: CheckBox = findViewById(R.id.checkBoxPwdLogin)

            if (!checkBox_pwd_login.isChecked) {
                UIUtils.toastByText("请勾选用户协议")
                return@setOnClickListener
            }
            // Both values are the raw, untrimmed field text.
            val map: MutableMap<String, Any> = HashMap()
            map["mobile"] = etPhone.text.toString()
            map["password"] = etCode.text.toString()
            LoginHttp.get().login(map, activity)
        }
        tv_forget_pwd.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(PhoneApplication.getInstance(), ForgetPwdActivity::class.java))
        }

        tv_userxy.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener
            CommonHttp.get().protocolGet("1", activity)
        }
        tv_ysxy.setOnClickListener {
            CommonHttp.get().protocolGet("2", activity)
        }
        tv_register.setOnClickListener {
            startActivity(Intent(PhoneApplication.getInstance(), RegisterActivity::class.java))
        }
    }

    // Unlike the base class, this handler starts LoginMethodActivity and then finish() removes
    // this screen from the back stack.
    override fun leftClick() {
        startActivity(Intent(this, LoginMethodActivity::class.java))

        finish()
    }
}
