// Stands in for the kotlin-android-extensions synthetic properties of layout activity_feed_back_msg
// (kotlinx.android.synthetic.main.activity_feed_back_msg.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_feed_back_msg

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.example.administrator.picturetransliteration.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.iv_nodata: ImageView get() = findViewById(R.id.iv_nodata)
val Activity.lv_list: ListView get() = findViewById(R.id.lv_list)
val Activity.mRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mRefreshLayout)
val Activity.tv_add: TextView get() = findViewById(R.id.tv_add)
