// Stands in for the kotlin-android-extensions synthetic properties of layout dialog_update_title
// (kotlinx.android.synthetic.main.dialog_update_title.*), which no longer exist since that plugin was removed in Kotlin 1.8.
// One property per view id that the app's code uses; each looks the view up in the dialog's content view.
package kotlinx.android.synthetic.main.dialog_update_title

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.example.administrator.picturetransliteration.R

val Dialog.et_content: EditText get() = findViewById(R.id.et_content)
val Dialog.tvCancel: TextView get() = findViewById(R.id.tvCancel)
val Dialog.tvConfirm: TextView get() = findViewById(R.id.tvConfirm)
