/*
 * SMS-code login screen in which the get-code button and the login button run the same phone
 * number checks. A successful code request starts getCodeBtn's updateCode(). Login also needs a
 * non-empty code, a tap that passes the repeat-tap guard and the agreement checkbox, then calls
 * LoginHttp.smsLogin and shows a toast on success. Both request callbacks have empty failure
 * handlers, so this screen shows nothing when a request fails. The agreement links open
 * WebActivity with a URL taken from string resources.
 */
package com.example.administrator.picturetransliteration.ui.login

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.example.administrator.picturetransliteration.PhoneApplication
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.ButtonUtils
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.http.LoginHttp
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.example.administrator.picturetransliteration.ui.web.WebActivity
import kotlinx.android.synthetic.main.activity_phone_login.*

class PhoneLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
        initial()
    }

    override fun initData() {
        // iv_phone_login is made visible only when the loginType pref equals 4, read with a
        // default of 0.
        if (ValueUtils.getPrefsInt("loginType", 0) == 4){
            iv_phone_login.visibility = View.VISIBLE
        }
    }

    override fun initView() {
    }

    override fun initListener() {

        cl_login_btn.setOnClickListener {
            val phone = etPhone.text.toString()
            if (phone.trim() == "") {
                UIUtils.toastByText("手机号不能为空")
                return@setOnClickListener
            }
            val phoneCheck: String = etPhone.text.toString()

            // The phone format check uses the trimmed text, and the SMS login and code requests
            // below send that trimmed text.
            if (!StringUtils.isPhoneNumber(phoneCheck.trim())) {
                UIUtils.toastByText("请输入正确的手机号")
                return@setOnClickListener
            }
            val pwd: String = etCode.getText().toString()
            if (pwd.trim() == "") {
                UIUtils.toastByText("验证码不能为空")
                return@setOnClickListener
            }
            // The repeat-tap guard runs after validation, so a rejected tap still shows its toast.
            if (ButtonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The checkbox state is logged at info level before it is checked, so rejected
            // attempts are logged as well.
            Log.i("leonLog", "是否勾选了用户协议 ${checkBoxPhoneLogin.isChecked}")
            if (!checkBoxPhoneLogin.isChecked) {
                UIUtils.toastByText("请勾选用户协议")
                return@setOnClickListener
            }
            // The phone number is sent trimmed but the code is sent untrimmed, so spaces around
            // the code reach the request unchanged.
            LoginHttp.get().smsLogin(activity, etPhone.text.toString().trim(), etCode.text.toString(), object : HttpCallBack<String>() {
                override fun onSuccess(responseInfo: String?) {
                    UIUtils.toastByText("登录成功")
                }
                // The body is empty, so this callback adds no message of its own when login fails.
                override fun onFailure(msg: String?) {

                }
            })
        }
        // Validation here matches the login button minus the code and agreement checks, because no
        // code exists yet.
        getCodeBtn.setOnClickListener {
            val phone = etPhone.text.toString()
            if (phone.trim() == "") {
                UIUtils.toastByText("手机号不能为空")
                return@setOnClickListener
            }
            val phoneCheck: String = etPhone.text.toString()
            if (!StringUtils.isPhoneNumber(phoneCheck.trim())) {
                UIUtils.toastByText("请输入正确的手机号")
                return@setOnClickListener
            }
            if (ButtonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            LoginHttp.get().sendSms(activity, etPhone.text.toString().trim(), object : HttpCallBack<String>() {
                override fun onSuccess(responseInfo: String?) {
                    // updateCode() runs only after a successful send, so a failed request leaves
                    // the button unchanged and it can be tapped again.
                    getCodeBtn.updateCode()
                }

                override fun onFailure(msg: String?) {

                }

            })
        }

        tv_userxy.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener
            // The Intent is built from the application instance and carries the agreement address
            // under the "url" extra.
            startActivity(Intent(PhoneApplication.getInstance(), WebActivity::class.java)
                    .putExtra("url", getString(R.string.user_agreement)))
        }
        // The privacy link differs from the user-agreement link only in which string resource it
        // passes as "url".
        tv_ysxy.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener
            startActivity(Intent(PhoneApplication.getInstance(), WebActivity::class.java)
                    .putExtra("url", getString(R.string.privacy_agreement)))

        }
    }

    override fun leftClick() {
       // The base back behavior runs first, then the soft keyboard is hidden for this activity.
       super.leftClick()
        StringUtils.hideSoftKeyboard(activity)
    }
}
