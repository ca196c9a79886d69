// Stands in for the kotlin-android-extensions synthetic properties of layout activity_register
// (kotlinx.android.synthetic.main.activity_register.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.view.GetCodeButton

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.cb_pwd: CheckBox get() = findViewById(R.id.cb_pwd)
val Activity.cb_pwd2: CheckBox get() = findViewById(R.id.cb_pwd2)
val Activity.checkBoxRegister: CheckBox get() = findViewById(R.id.checkBoxRegister)
val Activity.cl_login_btn: View get() = findViewById(R.id.cl_login_btn)
val Activity.etCode: EditText get() = findViewById(R.id.etCode)
val Activity.etPhone: EditText get() = findViewById(R.id.etPhone)
val Activity.et_pwd: EditText get() = findViewById(R.id.et_pwd)
val Activity.et_pwd2: EditText get() = findViewById(R.id.et_pwd2)
val Activity.getCodeBtn: GetCodeButton get() = findViewById(R.id.getCodeBtn)
val Activity.tv_pwd_login: TextView get() = findViewById(R.id.tv_pwd_login)
val Activity.tv_userxy: TextView get() = findViewById(R.id.tv_userxy)
val Activity.tv_ysxy: TextView get() = findViewById(R.id.tv_ysxy)
