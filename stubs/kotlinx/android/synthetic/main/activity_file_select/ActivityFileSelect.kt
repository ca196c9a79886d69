// Stands in for the kotlin-android-extensions synthetic properties of layout activity_file_select
// (kotlinx.android.synthetic.main.activity_file_select.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_file_select

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.et_search: EditText get() = findViewById(R.id.et_search)
val Activity.iv_nodata: ImageView get() = findViewById(R.id.iv_nodata)
val Activity.iv_sort_down: ImageView get() = findViewById(R.id.iv_sort_down)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
val Activity.refreshLayout: PreRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rv_list_source: RecyclerView get() = findViewById(R.id.rv_list_source)
val Activity.tv_file_search: TextView get() = findViewById(R.id.tv_file_search)
val Activity.tv_search: TextView get() = findViewById(R.id.tv_search)
val Activity.tv_size: TextView get() = findViewById(R.id.tv_size)
val Activity.tv_sort: TextView get() = findViewById(R.id.tv_sort)
val Activity.tv_up_file: TextView get() = findViewById(R.id.tv_up_file)
