// Stands in for the kotlin-android-extensions synthetic properties of layout activity_feck_back_detail
// (kotlinx.android.synthetic.main.activity_feck_back_detail.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the activity's content view.
package kotlinx.android.synthetic.main.activity_feck_back_detail

import android.app.Activity
import android.widget.TextView
import com.example.administrator.picturetransliteration.R

/**
 * Each property looks its view up again on every read; the plugin's synthetics cached a view after
 * its first lookup.
 */
val Activity.tv_answer: TextView get() = findViewById(R.id.tv_answer)
val Activity.tv_issue: TextView get() = findViewById(R.id.tv_issue)
