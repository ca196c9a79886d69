// Stands in for the kotlin-android-extensions synthetic properties of layout activity_feck_back_list
// (kotlinx.android.synthetic.main.activity_feck_back_list.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_feck_back_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.refreshLayout: PreRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
