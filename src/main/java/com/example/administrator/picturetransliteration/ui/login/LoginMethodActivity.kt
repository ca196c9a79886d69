/*
 * Serves as the login entry screen and offers one-key login, password login, and third-party login
 * through Umeng for WEIXIN and QQ. Third-party login is gated by the agreement checkbox. onCreate
 * builds the Umeng helper before any listener can use it. initData reads a prefixed referrer id
 * from the clipboard after a delay and marks the last used login method from preferences.
 * onActivityResult passes results to UMShareAPI and then acts on the request code. A back press
 * needs a second press within two seconds to finish.
 */
package com.example.administrator.picturetransliteration.ui.login

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View

import com.example.administrator.picturetransliteration.PhoneApplication
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.UmengUtil
import com.example.administrator.picturetransliteration.common.frame.common.ButtonUtils
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils
import com.example.administrator.picturetransliteration.http.CommonHttp
import com.example.administrator.picturetransliteration.http.LoginHttp
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_login_method.*

import timber.log.Timber

class LoginMethodActivity : BaseActivity() {
    override fun initView() {}
    /**
     * Assigned in onCreate before initListener runs. wechatLogin and QQLogin dereference it with
     * !!.
     */
    var mUmengUtil: UmengUtil? = null
    /**
     * Time in milliseconds of the last back press that showed the exit toast. 0 means there has
     * been none yet.
     */
    private var mExitTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_method)
        mUmengUtil = UmengUtil()
        // Order matters: the views must be inflated and mUmengUtil built before the listeners that
        // use them are attached.
        initView()
        initData()
        initListener()
    }

    override fun setStatusBar() {
        StatusBarUtils.setStatus(activity,
                false, true, statusBarView)
    }

    override fun initData() {
        // Runs on the UI thread after 500 ms, and only while no seniorUserId is stored yet.
        PhoneApplication.getInstance().runOnUiThreadDelay({
            if (!StringUtils.isNotEmpty(PhoneApplication.getInstance().seniorUserId)) {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 判断是否有内容
                if (cm.hasPrimaryClip()) {
                    // 获取剪贴板第一项内容
                    val item = cm.primaryClip
                    if (item != null && item.itemCount > 0 && item.getItemAt(0) != null && item.getItemAt(0).text != null) {
                        val s = item.getItemAt(0).text.toString()
                        // For example "appscheme12,34" becomes ["12","34"], giving seniorUserId
                        // "12" and taskDisid "34". Without a comma, only seniorUserId is set.
                        if (s.startsWith("appscheme")) {
                            val idline = s.replace("appscheme", "").split(",")
                            PhoneApplication.getInstance().seniorUserId = idline[0]
                            if (idline.size > 1 && StringUtils.isNotEmpty(idline[1])) PhoneApplication.getInstance().taskDisid = idline[1]
                        }
                    } else {
                        Timber.e("剪切板没有内容")
                    }
                }
            }
        }, 500)

        // 1 (WEIXING) marks WeChat, 2 (QQDENGL) marks QQ and 5 marks one-key. The default 0 and
        // any other value show no marker.
        val loginType: Int = ValueUtils.getPrefsInt("loginType", 0)
        Log.e("loginType", "" + loginType)
        when (loginType) {
            WEIXING -> {
                iv_wechat_last_login.visibility = View.VISIBLE
            }
            QQDENGL -> {
                iv_qq_last_login.visibility = View.VISIBLE
            }
            5 -> {
                iv_one_last_login.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        //一键登录
        tv_one_login.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) {return@setOnClickListener}
            // Building OneKeyLoginUtils is the entire action here. The instance is kept so
            // onResume can reach its mUIConfig.
            oneKeyLoginUtils = OneKeyLoginUtils(this)
        }
        tv_pwd_login.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) {return@setOnClickListener}
            // This screen finishes before the password login screen starts, so back from there
            // does not return here.
            finish()
            startActivity(Intent(PhoneApplication.getInstance(), LoginPwdActivity::class.java))
        }

        // Both third-party buttons apply the double-click guard first and then require the
        // agreement checkbox.
        iv_wechat_login.setOnClickListener{//微信
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener
            if (!checkBox.isChecked) {
                UIUtils.toastByText("请勾选用户协议")
                return@setOnClickListener
            }
            wechatLogin()
        }
        iv_qq_login.setOnClickListener{//qq
            if (ButtonUtils.isFastDoubleClick()) return@setOnClickListener
            if (!checkBox.isChecked) {
                UIUtils.toastByText("请勾选用户协议")
                return@setOnClickListener
            }
            QQLogin()
        }

        tv_userxy.setOnClickListener {
            if (ButtonUtils.isFastDoubleClick()) {return@setOnClickListener}
            Agreement("1")
        }
        tv_ysxy.setOnClickListener { if (ButtonUtils.isFastDoubleClick()) {return@setOnClickListener}
            Agreement("2") }
    }

    private fun wechatLogin(){
        // Any stored authorization for the platform is deleted first, so each login asks for
        // authorization again.
        mUmengUtil!!.umengDeleteOauth(this, SHARE_MEDIA.WEIXIN)
        mUmengUtil!!.shareLoginUmeng(this, SHARE_MEDIA.WEIXIN) { openid, name, iconurl ->
            if (openid == null) return@shareLoginUmeng
            val map = HashMap<String, Any>()
            map["openid"] = openid
            map["nickname"] = name
            map["headPic"] = iconurl
            LoginHttp.get().wxlogin(map, activity)
        }
    }
    private fun QQLogin(){
        mUmengUtil!!.umengDeleteOauth(this, SHARE_MEDIA.QQ)
        mUmengUtil!!.shareLoginUmeng(this, SHARE_MEDIA.QQ) { openid, name, iconurl ->
            if (openid == null) return@shareLoginUmeng
            val map = HashMap<String, Any>()
            map["openid"] = openid
            map["nickname"] = name
            map["headPic"] = iconurl
            LoginHttp.get().qqlogin(map, activity)
        }
    }
    /**
     * Request code 0, which onActivityResult treats as a result carrying phone and password
     * extras.
     */
    var QITADLU=0//其他登录方式的标志
        private set
    fun Agreement(type: String) {
        CommonHttp.get().protocolGet(type, activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Umeng gets every result before the request-code checks, including non-OK ones.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                WEIXING -> {
                    Timber.e("WEIXING")
                    // Request code 1 refreshes the user record from the stored "token" preference,
                    // passing 1 as the last argument.
                    LoginHttp.get().updateUserDao(activity ,ValueUtils.getPrefsString("token"),1)
                }
                // Request code QITADLU (0) expects "Telephone" and "Pwd" extras; data is dereferenced with
                // !!, so an OK result without an intent throws.
                QITADLU->{
                    val map = HashMap<String, Any?>()
                    map["mobile"] = data!!.getStringExtra("Telephone")
                    map["password"] = data.getStringExtra("Pwd")
                    LoginHttp.get().login(map, activity)
                }
            }
        }
    }

    /**
     * Property initializers run at construction, so these values are already set when initData
     * compares loginType against them in onCreate.
     */
    val WEIXING = 1
    val QQDENGL = 2
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //是否触发按键为back键
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            //弹出退出提示
            if (System.currentTimeMillis() - mExitTime > 2000) {
                UIUtils.toastByText("再按一次退出程序")
                mExitTime = System.currentTimeMillis()
            } else {
                //退出系统
                finish()
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // This forwards onResume to the one-key login UI config only after tv_one_login has
        // created the helper.
        if (oneKeyLoginUtils != null) {
            oneKeyLoginUtils!!.mUIConfig?.onResume()
        }
    }
    var oneKeyLoginUtils: OneKeyLoginUtils? = null
}
