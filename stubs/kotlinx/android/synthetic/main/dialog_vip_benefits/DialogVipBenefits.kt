// Stands in for the kotlin-android-extensions synthetic properties of layout dialog_vip_benefits
// (kotlinx.android.synthetic.main.dialog_vip_benefits.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the dialog's content view.
package kotlinx.android.synthetic.main.dialog_vip_benefits

import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.administrator.picturetransliteration.R

val Dialog.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Dialog.ll_pay: LinearLayout get() = findViewById(R.id.ll_pay)
val Dialog.tv_original_price: TextView get() = findViewById(R.id.tv_original_price)
val Dialog.tv_price: TextView get() = findViewById(R.id.tv_price)
val Dialog.tv_time: TextView get() = findViewById(R.id.tv_time)
