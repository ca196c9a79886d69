/*
 * Shows a full-width dialog pinned to the bottom of the screen, in which the user types a reply to
 * one feedback entry and attaches up to ten pictures. The chosen pictures live in loaclpicuri,
 * which PictureListAdapter draws in a four-column grid and which the adapter's click callback
 * changes by removing one picture or replacing the list with a new gallery selection. On submit,
 * any pictures are first uploaded through FileHttp, and only after that succeeds does setFeedback
 * send the text and each picture's netpath through FeedbackHttp. The progress dialog made on
 * submit is kept in dialog and closed by whichever callback ends the chain.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.frame.glide.GlideEngine
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.db.model.FileEntity
import com.example.administrator.picturetransliteration.http.FileHttp
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackSuccessActivity
import com.example.administrator.picturetransliteration.ui.me.problem.FeedBackMsgActivity
import com.example.administrator.picturetransliteration.ui.me.problem.adapter.PictureListAdapter
import com.example.administrator.picturetransliteration.ui.me.problem.http.FeedbackHttp
import com.example.administrator.picturetransliteration.ui.me.problem.listener.OnClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zywl.yyzh2.ui.main.me.problem.utils.FeckBackUtils

/**
 * feedbackId is passed unchanged to feedbackReply; activity is the dialog's context, the host for
 * the picker and permission checks, and the launcher of the success screen.
 */
class FeedBackMsgDialog(
    /*
 * 投诉内容id
 */
    val feedbackId: Long,
    val activity: FeedBackMsgActivity
) : Dialog(activity, R.style.DialogStyle) {

    /**
     * Built in initView; the click callbacks read it with !! because clicks can only arrive after
     * it has been assigned.
     */
    var pictureListAdapter: PictureListAdapter? = null
    /**
     * The same list instance is handed to the adapter and to setSelectedData, so changes made here
     * appear in the grid after notifyDataSetChanged and are preselected the next time the picker
     * opens.
     */
    var loaclpicuri = ArrayList<LocalMedia>()
    private val REQUEST_IMAGE = 1
    /**
     * Caps both the adapter and the picker's maximum selection, so the total number of pictures
     * stays at ten or fewer.
     */
    private val imageCount = 10
    /**
     * Reassigned on every submit that passes the empty-text check; the upload and reply callbacks
     * dismiss it.
     */
    var dialog: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_feedback_msg)
        initView()
    }

    /**
     * Called once from onCreate after setContentView, because every findViewById here needs the
     * inflated layout.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        val manager = GridLayoutManager(activity, 4)
        findViewById<RecyclerView>(R.id.rv_pic).layoutManager = manager
        pictureListAdapter =
            PictureListAdapter(activity, imageCount, loaclpicuri, object : OnClickListener {
                override fun click(type: Int, data: Any) {
                    // Click codes from PictureListAdapter: 1 removes the picture at position data,
                    // 2 previews the picture data, 3 opens the gallery picker.
                    when (type) {
                        1 -> {
                            // data is an adapter position, so it must index into loaclpicuri as
                            // the list currently stands; the full refresh afterwards rebinds all
                            // items.
                            loaclpicuri.removeAt(data as Int)
                            pictureListAdapter!!.notifyDataSetChanged()
                        }
                        2 -> FeckBackUtils.show_popouwindow((data as LocalMedia).realPath, activity)
                        3 -> {
                            // The gallery opens only when the file permissions are granted; denial
                            // does nothing.
                            PermissionHelper.getInstance().hasPermission(
                                PermissionConstants.getFileInfo(),
                                activity,
                                object : PermissionInface {
                                    override fun granted() {
                                        // Images only, at most imageCount in total, three columns
                                        // inside the picker, with the current pictures already
                                        // ticked.
                                        PictureSelector.create(activity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setMaxSelectNum(imageCount)
                                            .setSelectedData(loaclpicuri)
                                            .setImageSpanCount(3)
                                            .setPermissionsInterceptListener(object :
                                                OnPermissionsInterceptListener {
                                                // Permission requests from the picker go through
                                                // PermissionHelper with the camera permission set,
                                                // and the outcome is passed back through call.onCall
                                                // together with the array the picker asked for.
                                                override fun requestPermission(
                                                    fragment: Fragment?,
                                                    permissionArray: Array<String>?,
                                                    call: OnRequestPermissionListener?
                                                ) {
                                                    val cameraInfos =
                                                        PermissionConstants.getCameraInfo()
                                                    PermissionHelper.getInstance().hasPermission(
                                                        cameraInfos,
                                                        fragment!!.activity,
                                                        object : PermissionInface {
                                                            override fun granted() {
                                                                call!!.onCall(permissionArray, true)
                                                            }

                                                            override fun denied() {
                                                                call!!.onCall(permissionArray, false)
                                                            }
                                                        })
                                                }

                                                // Reports that no permissions are already held, so
                                                // the picker goes through requestPermission above.
                                                override fun hasPermissions(
                                                    fragment: Fragment?,
                                                    permissionArray: Array<String>?
                                                ): Boolean {
                                                    return false
                                                }
                                            })
                                            .forResult(object :
                                                OnResultCallbackListener<LocalMedia> {
                                                // The result replaces the list instead of being
                                                // appended to it, because the picker started with
                                                // the current pictures selected. For example, 2
                                                // existing plus 3 newly picked gives a result of 5,
                                                // not 7.
                                                override fun onResult(result: ArrayList<LocalMedia>) {
                                                    loaclpicuri.clear()
                                                    loaclpicuri.addAll(result)
                                                    pictureListAdapter!!.notifyDataSetChanged()
                                                }

                                                override fun onCancel() {}
                                            })
                                    }

                                    override fun denied() {}
                                })
                        }
                    }
                }
            })
        findViewById<RecyclerView>(R.id.rv_pic).adapter = pictureListAdapter
        (findViewById<RecyclerView>(R.id.rv_pic).itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        findViewById<TextView>(R.id.tv_add).setOnClickListener { //数据请求
            // An empty reply stops the submit before any progress dialog or upload starts.
            if (findViewById<EditText>(R.id.et_content).length() == 0) {
                UIUtils.toastByText("请输入您反馈的意见与反馈")
                return@setOnClickListener
            }
            dialog = UIUtils.createProgressDialogById(activity, R.string.requesting)
            // Builds one FileEntity per picture, in the same order as loaclpicuri, each starting
            // at progress 0 with the picture's local path.
            val list = ArrayList<FileEntity>()
            for (loc in loaclpicuri) {
                val fileEntity = FileEntity()
                fileEntity.progress = 0
                fileEntity.localpath = loc.realPath
                list.add(fileEntity)
            }
            if (list.size > 0) {
                // Uploading starts at index 0. On success setFeedback reads netpath from these
                // same entity objects. On failure only the progress dialog closes, so the sheet
                // keeps its text and pictures for another try.
                FileHttp.get().uploadFile(list, 0, activity, object : HttpCallBack<String?>() {
                    override fun onSuccess(responseInfo: String?) {
                        setFeedback(list);
                    }

                    override fun onFailure(msg: String) {
                        dialog!!.dismiss()
                    }
                })
            } else {
                // With no pictures the upload is skipped, and the reply is sent with an empty path
                // list.
                setFeedback(list)
            }
        }
        setCanceledOnTouchOutside(true) // 外部点击取消
        setCancelable(true) // 可以用“返回键”取消
        // Zero padding, MATCH_PARENT width and bottom gravity together make the dialog span the
        // full screen width at the bottom. The attributes are assigned back at the end so the
        // changes take effect.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes = lp
    }

    /**
     * Gathers each entity's netpath in list order and sends it with the current text of the input
     * field. On success it closes the progress dialog, shows a toast, opens the success screen and
     * dismisses itself. On failure it shows the returned message and leaves the dialog open.
     */
    fun setFeedback(list: List<FileEntity>) {
        val picturepath = ArrayList<String>()
        for (file in list) {
            picturepath.add(file.netpath)
        }
        FeedbackHttp.get().feedbackReply(
            feedbackId, findViewById<EditText>(R.id.et_content).getText().toString(), picturepath,
            object : HttpCallBack<String>() {
                override fun onSuccess(responseInfo: String) {
                    dialog!!.dismiss()
                    UIUtils.toastByText("提交成功")
                    // The success screen is started from the activity before this dialog is
                    // dismissed.
                    val intent = Intent(activity, FeckBackSuccessActivity::class.java)
                    activity.startActivity(intent)
                    dismiss()
                }

                override fun onFailure(msg: String) {
                    dialog!!.dismiss()
                    UIUtils.toastByText(msg)
                }
            })
    }

    fun updateData(mResults: List<String>) {}
}
