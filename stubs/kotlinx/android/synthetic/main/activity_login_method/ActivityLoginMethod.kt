// Stands in for the kotlin-android-extensions synthetic properties of layout activity_login_method
// (kotlinx.android.synthetic.main.activity_login_method.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_login_method

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.picturetransliteration.R

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.checkBox: CheckBox get() = findViewById(R.id.checkBox)
val Activity.iv_one_last_login: ImageView get() = findViewById(R.id.iv_one_last_login)
val Activity.iv_qq_last_login: ImageView get() = findViewById(R.id.iv_qq_last_login)
val Activity.iv_qq_login: ImageView get() = findViewById(R.id.iv_qq_login)
val Activity.iv_wechat_last_login: ImageView get() = findViewById(R.id.iv_wechat_last_login)
val Activity.iv_wechat_login: ImageView get() = findViewById(R.id.iv_wechat_login)
val Activity.tv_one_login: TextView get() = findViewById(R.id.tv_one_login)
val Activity.tv_pwd_login: TextView get() = findViewById(R.id.tv_pwd_login)
val Activity.tv_userxy: TextView get() = findViewById(R.id.tv_userxy)
val Activity.tv_ysxy: TextView get() = findViewById(R.id.tv_ysxy)
