/*
 * Groups the app's compile-time string constants: server base URLs plus key names, such as
 * isPrivacy, which ConfirmXyDialog writes through ValueUtils.setPrefsInt once the user accepts.
 */
package com.example.administrator.picturetransliteration.common.frame.common

object Contacts {


    const val BASEURL = "http://server.example"

    const val Wecatcode = "wecat"

    const val QQcode = "qqcode"

    const val USERID = "user_id"

    const val HeadPortrait = "headportrait"

    const val Invite_Code = "invite_code"

    /**
     * Holds the same string as Invite_Code, so both constants address one and the same key.
     */
    const val Install_Code = "invite_code"

    const val USERName = "user_name"

    const val TOKEN = "token"

    const val loginType = "loginType"

    const val channel = "channel"

    const val isVip = "isVip"

    const val isPermanent = "isPermanent"

    const val dueTime = "dueTime"

    const val PERMISSION_REQUEST_CODE = 0

    const val APP_Download_Url = "appdownurl"

    const val IsLogin = "isLogin"

    const val SpeechTOKEN = "speechtoken"
    const val FirstEnter = "firstEnter"


    const val InTroduce = "introduce"
    //是否同意隐私政策
    const val isPrivacy = "isPrivacy"

    //选择语言
    const val selectLanguagesTypes = "selectLanguagesTypes"

    const val WindowWidth = "windowwdith"

    const val startFigureText = "startFigureText"

    const val VoiceDuration = "voiceDuration"

    const val VoiceUseDuration = "voiceuserDuration"
    // 会员倒计时
    const val vipCountDownTime = "vipCountDownTime"

    const val total = "total"

    const val videoPermission = "videoPermission"
    //语音权限
    const val voicePermission = "voicePermission"
    //登录方式
    const val loginMode = "loginMode"

    /**
     * Ends with a slash, as OSSBASEURL does, while BASEURL does not, so joining paths differs
     * between them.
     */
    const val BaiduBASEURL = "https://fanyi-api.baidu.com/"

    const val OSSBASEURL = "http://storage.example/"

    const val QQShareIcon = "https://cdn.example/share_icon.png"
}
