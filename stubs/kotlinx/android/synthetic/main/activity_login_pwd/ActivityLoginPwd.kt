// Stands in for the kotlin-android-extensions synthetic properties of layout activity_login_pwd
// (kotlinx.android.synthetic.main.activity_login_pwd.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_login_pwd

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.picturetransliteration.R

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.cb_pwd: CheckBox get() = findViewById(R.id.cb_pwd)
val Activity.cl_login_btn: View get() = findViewById(R.id.cl_login_btn)
val Activity.etCode: EditText get() = findViewById(R.id.etCode)
val Activity.etPhone: EditText get() = findViewById(R.id.etPhone)
val Activity.iv_phone_login: ImageView get() = findViewById(R.id.iv_phone_login)
val Activity.tv_forget_pwd: TextView get() = findViewById(R.id.tv_forget_pwd)
val Activity.tv_register: TextView get() = findViewById(R.id.tv_register)
val Activity.tv_userxy: TextView get() = findViewById(R.id.tv_userxy)
val Activity.tv_ysxy: TextView get() = findViewById(R.id.tv_ysxy)
