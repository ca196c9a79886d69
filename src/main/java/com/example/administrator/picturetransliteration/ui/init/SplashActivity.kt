/*
 * Runs the app's launch screen. It decides whether to show a privacy consent dialog, reads
 * deep-link and install parameters, shows a cached or freshly fetched startup image or a
 * third-party splash ad, and then routes to the guide, main or login screen. Startup runs the same
 * four init methods in the same order, either straight from onCreate or from the consent dialog's
 * type 4 callback. One handler carries both the default timeout (message 1) and a per-second ad
 * countdown (message 2), and each branch cancels the others by clearing it. The timeout,
 * countdown, skip button and third-party ad all end in goAhead, which navigates at most once.
 */
package com.example.administrator.picturetransliteration.ui.init

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.example.administrator.picturetransliteration.PhoneApplication
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.advert.EasyADController
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.SubPage
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils
import com.example.administrator.picturetransliteration.common.frame.dialog.ConfirmXyDialog
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import com.example.administrator.picturetransliteration.db.bean.AppDataBean
import com.example.administrator.picturetransliteration.db.bean.SelectPorstBean
import com.example.administrator.picturetransliteration.http.CommonHttp
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity
import com.example.administrator.picturetransliteration.ui.main.MainActivity
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

import java.util.HashMap

import timber.log.Timber

class SplashActivity : BaseActivity() {

    /**
     * Install parameters and link queries both end in pin. When onInstall gets a non-empty URI, it
     * passes it back to handleUMLinkURI with this same listener, so a link found on install can
     * arrive again through onLink.
     */
    var umlinkAdapter: UMLinkListener = object : UMLinkListener {
        override fun onError(error: String) {
            Timber.e("onError:$error")
        }
        override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
            Timber.e("onInstall")

            // When both are empty, nothing matched this install, so neither pin nor the URI
            // handling runs.
            if (install_params.isEmpty() && uri.toString().isEmpty()) {
                Timber.e("没有匹配到新装参数")
                return
            }
            if (!install_params.isEmpty()) {
                pin(install_params)
            }

            if (uri.toString().isNotEmpty()) {
                Timber.e("******************")
                MobclickLink.handleUMLinkURI(activity, uri, this)
            }

        }
        override fun onLink(path: String, query_params: HashMap<String, String>) {
            Timber.e("onLink")
            if (!query_params.isEmpty()) {
                Timber.e("================")
                pin(query_params)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)

        // When the running activity receives a new intent, that intent's URI is handled here right
        // away, without the 500 ms delay used in initView.
        MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter)


    }


    /**
     * Copies seniorUserId and taskDisid into the application singleton, storing null for a missing
     * key, then logs every key/value pair.
     */
    fun pin(map: HashMap<String, String>) {

        var seniorUserId = map["seniorUserId"]
        var taskDisid = map["taskDisid"]

        PhoneApplication.getInstance().seniorUserId = seniorUserId
        PhoneApplication.getInstance().taskDisid = taskDisid
        Timber.e("seniorUserId:" + seniorUserId + "  ***  taskDisid:" + taskDisid)

        val sb = StringBuffer()
        for (key in map.keys) {
            sb.append("key:" + key + ", value:" + map[key])
        }
        Timber.e(sb.toString())

    }

    /**
     * Shows the consent dialog and acts on the clicked type: 1 opens a decline flow, 2 and 3
     * request protocol "1" and "2", and 4 starts the same init sequence that onCreate runs after
     * consent. In the decline flow, either dialog's sure choice calls ConfirmXy again, so the
     * dialog returns. Only the second dialog's cancel finishes the activity. Both confirm dialogs
     * are made non-cancelable, so back or an outside tap cannot dismiss them without a choice.
     */
    fun ConfirmXy() {
        ConfirmXyDialog(this, R.style.DialogStyle, object : OnClickListener {
            override fun click(type: Int, data: Any) {
            when (type) {
                1 -> {
                    val dialog=DialogUtils.createConfirm(
                        activity,"您需要同意本隐私权政策才能继续使用本APP","若您不同意本隐私权政策，很遗憾 我们将无法为您提供服务。","仍不同意","查看协议", object : DialogOnClickListener {
                            override fun sure() {
                                ConfirmXy()//重新显示弹窗
                            }

                            override fun cancel() {
                                var dialog=DialogUtils.createConfirm(
                                    activity,"提示","要不要再想想？","退出应用","再次查看", object : DialogOnClickListener {
                                        override fun sure() {
                                            ConfirmXy()//重新显示弹窗
                                        }

                                        override fun cancel() {
                                            finish()
                                        }
                                    }
                                )
                                dialog.setCanceledOnTouchOutside(false);
                                dialog. setCancelable(false);
                            }
                        }
                    )
                    dialog.setCanceledOnTouchOutside(false);
                    dialog. setCancelable(false);
                }
                2 -> {
                    CommonHttp.get().protocolGet("1",activity)
                }
                3 -> {
                    CommonHttp.get().protocolGet("2",activity)
                }

                4 -> {
                    initView()
                    initData()
                    initListener()
                    initRequest()
                }

            }
            }

        }
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch that only brings an existing task to the front finishes at once instead of
        // replaying the splash over it.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }

        setContentView(R.layout.activity_splash)

        // While the isPrivacy preference is 0, no init method runs until the dialog reports type
        // 4.
        if (ValueUtils.getPrefsInt("isPrivacy", 0) == 0){//未同意隐私协议
            ConfirmXy()
        }else{
            initView()
            initData()
            initListener()
            initRequest()
        }

    }


    override fun initView() {

        // The link lookup is deferred 500 ms by posting to the decor view, and it uses
        // umlinkAdapter for both the install parameters and the intent's URI.
        getWindow().getDecorView().postDelayed(
            {
                MobclickLink.getInstallParams(this, umlinkAdapter)
                MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter)

            },500
        )

    }

    override fun initData() {

        // The image cached from an earlier selectPorst(0) response is shown right away, before any
        // network result.
        var startupHomepage = ValueUtils.getPrefsString("startupHomepage")
        if (StringUtils.isNotEmpty(startupHomepage)){
            Timber.e("startupHomepage:"+startupHomepage)
            findViewById<ImageView>(R.id.iv_start_bg).visibility=View.VISIBLE
            Glide.with(activity).load(startupHomepage).into(findViewById(R.id.iv_start_bg))
        }


        // Runs one second later. Example: without consent or with uid 0, message 1 fires at 1 s +
        // 2 s = 3 s and goAhead follows. A consenting user with a positive uid gets a 3 s fallback
        // (4 s in total), which the ad response below can cancel.
        handler.postDelayed({
            // This is the company text that initRequest saved on an earlier launch.
            var gsText = ValueUtils.getPrefsString("startFigureText","")
            if (StringUtils.isNotEmpty(gsText)){
                findViewById<TextView>(R.id.gsText).text=gsText
            }

            if (ValueUtils.getPrefsInt("isPrivacy", 0) == 0 || ValueUtils.getUid() <= 0){//未同意隐私协议或未登录
                handler.sendEmptyMessageDelayed(1, 2000)
            }else{
                handler.sendEmptyMessageDelayed(1, 3000)
                //启动页接口
                CommonHttp.get().selectPorst(0,object : HttpCallBack<SelectPorstBean>() {
                    override fun onFailure(msg: String?) {
                    }
                    // Type 0 only updates the cache for the next launch. It stores the first
                    // post's image when platform ads are on, and an empty value otherwise so that
                    // no image is shown next time.
                    override fun onSuccess(responseInfo: SelectPorstBean?) {
                        if (responseInfo!!.isOpenPlatform == 1){//开启平台广告
                            if (responseInfo.porstList.size > 0) {
                                ValueUtils.setPrefsString("startupHomepage",responseInfo.porstList[0].imageUrl)
                            }
                        }else{
                            ValueUtils.setPrefsString("startupHomepage","")
                        }
                    }
                })

                //开屏接口
                CommonHttp.get().selectPorst(1,object : HttpCallBack<SelectPorstBean>() {
                    override fun onFailure(msg: String?) {
                    }
                    override fun onSuccess(responseInfo: SelectPorstBean?) {
                        // Third-party ads come first. Clearing the handler cancels the fallback
                        // message 1, which leaves initSplash's callback or the skip button to move
                        // on.
                        if (responseInfo!!.isOpenTripartite == 1){//开启第三方广告
                            handler.removeCallbacksAndMessages(null)
                            initSplash()
                        }else if (responseInfo.isOpenPlatform == 1){//开启平台广告
                            // With no posts nothing changes, and the fallback message 1 still
                            // navigates. Otherwise the fallback is cancelled and a countdown
                            // starts from timeDuration.
                            if (responseInfo.porstList.size > 0) {
                                findViewById<ImageView>(R.id.iv_start_bg).visibility=View.VISIBLE
                                handler.removeCallbacksAndMessages(null)
                                val bean= responseInfo.porstList.get(0)

                                findViewById<ConstraintLayout>(R.id.cl_skip).visibility=View.VISIBLE
                                Glide.with(PhoneApplication.getInstance()).load(bean.imageUrl).into(findViewById(R.id.iv_start_bg))
                                // Example: a timeDuration of 5 shows "5s", then each message 2
                                // shows 4s, 3s, 2s and 1s, and at 0 calls goAhead about 5 s later.
                                // A value of 0 shows "0s" and leaves after one tick.
                                miao = bean.timeDuration
                                findViewById<TextView>(R.id.tv_miao).text=miao.toString()+"s"
                                handler.sendEmptyMessageDelayed(2, 1000)
                                // Tapping the ad cancels the countdown and opens the linked page
                                // through SubPage instead of goAhead. This skips the
                                // guide/main/login routing and leaves canGoAhead true.
                                findViewById<ImageView>(R.id.iv_start_bg).setOnClickListener {
                                    handler.removeCallbacksAndMessages(null)
                                    finish()
                                    SubPage.jumpAppPage(this@SplashActivity,bean.isSkip,bean.linkMode,bean.linkUrl)
                                }
                            }
                        }
                    }
                })


            }

        }, 1000)



    }


    /**
     * Hides the platform image, shows the container and hands it to EasyADController, which loads
     * its setup from "splash_config.json". Its jumpMain callback leads to goAhead, because the
     * handler was already cleared.
     */
    fun initSplash(){

        findViewById<ImageView>(R.id.iv_start_bg).visibility=View.GONE


        Log.e("initSplash","开屏广告")
        findViewById<FrameLayout>(R.id.splash_container).visibility=View.VISIBLE

        EasyADController(this).loadSplash("splash_config.json",findViewById(R.id.splash_container),null,true,object : EasyADController.SplashCallBack{
            override fun jumpMain() {
                goAhead()
            }
        })

    }


    override fun initListener() {
        // Skip works whenever the button is visible. goAhead clears the pending messages, so the
        // countdown stops.
        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            goAhead()
        }


    }

    override fun initRequest() {
        // A failure is ignored. On success, companyName is shown and cached under startFigureText
        // for the delayed step in initData on later launches.
        CommonHttp.get().getAppData(object : HttpCallBack<AppDataBean>() {
            override fun onFailure(msg: String?) {

            }
            override fun onSuccess(responseInfo: AppDataBean?) {
                val dataView=responseInfo!!

                val gsText: String = dataView.companyName
                findViewById<TextView>(R.id.gsText).text=gsText

                ValueUtils.setPrefsString("startFigureText",gsText)


            }
        })
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to that thread's looper. goAhead and onDestroy clear it.
     */
    val handler=object : Handler(){
        override fun handleMessage(msg: Message) {
            // Message 1 is the plain timeout. Message 2 is one countdown tick, and it reschedules
            // itself until miao reaches 0.
            if (msg.what==1){


                goAhead()
            }else if (msg.what==2){


                miao--
                if (miao > 0){

                    findViewById<TextView>(R.id.tv_miao).text=miao.toString()+"s"
                    sendEmptyMessageDelayed(2, 1000)
                }else{

                    goAhead()
                }
            }


        }
    }
    /**
     * Seconds left on the platform ad, set from timeDuration before the first tick.
     */
    var miao=0


    var canGoAhead=true;
    /**
     * Several paths can reach here at once: the timeout message, the countdown reaching zero, the
     * skip button and the ad callback. The canGoAhead flag lets only the first call navigate, so the
     * next screen is never started twice.
     */
    private fun goAhead() {
        if (canGoAhead){
            canGoAhead=false

            handler.removeCallbacksAndMessages(null)

            // The first launch goes to GuideActivity. Later launches go to MainActivity when a
            // token is saved, and to LoginMethodActivity otherwise. Each branch finishes the
            // splash, so back does not return to it.
            if (ValueUtils.getPrefsInt("firstEnter", 0) == 0){//是否第一次进入app
                startActivity(Intent(PhoneApplication.getInstance(), GuideActivity::class.java))
                finish()
            }else{

                if (StringUtils.isNotEmpty(ValueUtils.getPrefsString("token"))){//是否登录过
                    startActivity(Intent(PhoneApplication.getInstance(), MainActivity::class.java))
                    finish()
                }else{
                    startActivity(Intent(PhoneApplication.getInstance(), LoginMethodActivity::class.java))
                    finish()
                }

            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen left early (back) drops its queued delay and countdown, so goAhead never runs.
        handler.removeCallbacksAndMessages(null)

    }


    fun allPermAllow(){


    }


}
