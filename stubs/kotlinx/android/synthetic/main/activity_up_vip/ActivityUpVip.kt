// Stands in for the kotlin-android-extensions synthetic properties of layout activity_up_vip
// (kotlinx.android.synthetic.main.activity_up_vip.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_up_vip

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.picturetransliteration.R

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.cl_alipay: View get() = findViewById(R.id.cl_alipay)
val Activity.cl_wechatpay: View get() = findViewById(R.id.cl_wechatpay)
val Activity.iv_vip_order: ImageView get() = findViewById(R.id.iv_vip_order)
val Activity.ll_bottom: View get() = findViewById(R.id.ll_bottom)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.tv_pay_xz: TextView get() = findViewById(R.id.tv_pay_xz)
