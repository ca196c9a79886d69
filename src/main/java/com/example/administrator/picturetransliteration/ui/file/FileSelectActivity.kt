/*
 * Lists files found by a background scan, lets the user narrow them by source and name and sort
 * them by modification time, then uploads one chosen PDF for conversion. On Android 11 and above,
 * loading waits until all-files access is granted; otherwise initRequest clears the lists and
 * starts the scan, whose results reach the main-thread handler. Message 1 appends each scanned
 * bean to allFiles, and message 2 resets the filters and calls srot, which sorts allFiles and
 * calls screenData to rebuild shownFiles for the adapter. An upload first checks whether the PDF
 * is encrypted, collects a password if needed, then FileMutate uploads the file and requests the
 * conversion.
 */
package com.example.administrator.picturetransliteration.ui.file

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.king.fileselector.FileSelector
import com.example.administrator.picturetransliteration.PhoneApplication
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.RequestUtitls
import com.example.administrator.picturetransliteration.common.frame.common.ScanFileCountUtil
import com.example.administrator.picturetransliteration.common.frame.common.ScreenData
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils
import com.example.administrator.picturetransliteration.common.frame.common.UriToPathUtil
import com.example.administrator.picturetransliteration.common.frame.dialog.adapter.SourceAdapter
import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SourceEntity
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import com.example.administrator.picturetransliteration.db.bean.DocumentDisplayBean
import com.example.administrator.picturetransliteration.http.FileHttp
import com.example.administrator.picturetransliteration.http.FunctionHttp
import com.example.administrator.picturetransliteration.ui.BaseActivity
import com.example.administrator.picturetransliteration.ui.function.TransitionActivity
import com.example.administrator.picturetransliteration.ui.function.adapter.UpFileListAdapter

import java.io.File

import kotlinx.android.synthetic.main.activity_file_select.*

import timber.log.Timber

class FileSelectActivity : BaseActivity() {

    /**
     * Selected source filter: 0 means no filter, 1 to 3 each require a path substring, and 4
     * excludes all three substrings; it is set by SourceAdapter clicks and reset to 0 by message
     * 2.
     */
    var srouse = 0
    /**
     * True sorts oldest first, false newest first; tv_sort toggles it together with the flipped
     * arrow icon.
     */
    var isSort = false
    /**
     * Read from the intent extra "type" (default 0) and passed to the permission check, pdfChange
     * and TransitionActivity.
     */
    var type = 0
    /**
     * True from initRequest until message 2, and while true the empty-state image is left
     * unchanged so it does not flash during a scan.
     */
    private var isRefresh = true

    /**
     * Path of the row last tapped; an empty value makes the upload button show a toast instead of
     * uploading.
     */
    var fileurl = ""
    var screenAdapter: SourceAdapter? = null
    /**
     * Receives every scanned bean together with allFiles and is cleared on each refresh.
     */
    var list: ArrayList<DocumentDisplayBean>? = arrayListOf<DocumentDisplayBean>()
    var shownFiles: ArrayList<DocumentDisplayBean>? = arrayListOf<DocumentDisplayBean>()
    /**
     * Full scan result and the only source for sorting and filtering; shownFiles holds the
     * filtered subset handed to the adapter.
     */
    var allFiles: ArrayList<DocumentDisplayBean>? = arrayListOf<DocumentDisplayBean>()
    var paths = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_select)
        /**
         *  安卓11及以上申请所有文件访问权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // The settings screen is opened for this package, and its result returns as request
            // code 200, which either starts loading or closes the activity.
            val intent = Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse(
                    "package:" + this.packageName
                )
            )
            this.startActivityForResult(intent, 200)
        } else {
            // On older versions, or when access is already granted, loading starts at once.
            initial()
            initRequest()
        }
    }

    override fun initView() {
        setTitle("选择文件")
        type = intent.getIntExtra("type", 0)
        /**
         * 预加载
         */
        RequestUtitls.preloading(current, rowCount, mRecyclerView, refreshLayout)
        refreshLayout.setEnableLoadMore(false)//禁用上拉加载
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter starts empty and is filled by setData; only click action 1 counts, marking
        // the row by its path and storing that path in fileurl.
        mRecyclerView.adapter =
            UpFileListAdapter("", arrayListOf(), object : OnClickListener {
                override fun click(action: Int, item: Any) {
                    if (action == 1) {
                        val bean = item as DocumentDisplayBean
                        (mRecyclerView.adapter as UpFileListAdapter).setSelect(bean.file)
                        fileurl = bean.file
                    }
                }
            })
        (mRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    }

    override fun initData() {
        val data = ScreenData()
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_list_source.layoutManager = linearLayoutManager
        // Picking a source stores its id, moves the highlight and reruns screenData, keeping the
        // current order and search text.
        screenAdapter = SourceAdapter(data.srouseData, activity)
        rv_list_source.adapter = screenAdapter
        screenAdapter!!.setOnItemClickListener { entity: SourceEntity ->
            srouse = entity.id
            screenAdapter!!.selectId = entity.id
            screenAdapter!!.notifyDataSetChanged()
            screenData()
        }
    }

    override fun initListener() {
        // Pull-to-refresh reruns the whole scan; load-more is disabled.
        refreshLayout.setOnRefreshListener {
            initRequest()
        }
        tv_file_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker allows one file with the pdf extension; its result arrives as request
                // code 100.
                val filters: ArrayList<String> = ArrayList()
                filters.add("pdf")
                /****插入自定义文件type**/
                val intent =
                    FileSelector.Builder(activity)
                        .setFileRoot("")
                        .setIsMultiple(false)
                        .setFilters(filters)
                        .getIntent()
                startActivityForResult(intent, 100)
            }
        })
        /**
         * 开始上传
         */
        tv_up_file.setOnClickListener {
            if (fileurl == "") {
                UIUtils.toastByText("请选择文件")
                return@setOnClickListener
            }
            uploadFile(fileurl)
        }
        tv_sort.setOnClickListener {
            // Each tap reverses the direction, flips the arrow vertically and re-sorts.
            if (isSort) {
                iv_sort_down.scaleY = 1.0f
                isSort = false
            } else {
                iv_sort_down.scaleY = -1.0f
                isSort = true
            }
            srot(handler)
        }
       // The search button applies both the text filter and the source filter.
       tv_search.setOnClickListener {
           screenData()
       }
    }

    override fun initRequest() {
        isRefresh = true
        /**
         *  清空列表后异步扫描文件
         */
        allFiles!!.clear()
        list!!.clear()
        shownFiles!!.clear()
        Log.i("pathsize", paths.size.toString())
        PhoneApplication.executorMian.execute {
            ScanFileCountUtil.scanFile(handler, 1)//查询所有文件
        }
    }

    private fun srot(handler: Handler) {
        // Sorting runs on the handler's (main) thread, where the scan's files are added and a
        // refresh clears the lists, so no other thread changes them meanwhile. screenData then
        // posts the UI update through the handler.
        handler.post {
            try {
                // Returns only the sign of the time difference, never the Long itself, so nothing
                // is truncated; with times 100 and 200 the diff is -100, giving -1 (older first)
                // when isSort is true and 1 (newer first) when it is false. A missing file reports
                // lastModified 0, so it sorts as oldest.
                allFiles!!.sortWith { bean1, bean2 ->
                    val file1 = File(bean1.file)
                    val file2 = File(bean2.file)
                    val diff = file1.lastModified() - file2.lastModified()
                    if (isSort) {
                        if (diff > 0) {
                            return@sortWith 1
                        } else if (diff == 0L) {
                            return@sortWith 0
                        } else {
                            return@sortWith -1
                        }
                    } else {
                        if (diff < 0) {
                            return@sortWith 1
                        } else if (diff == 0L) {
                            return@sortWith 0
                        } else {
                            return@sortWith -1
                        }
                    }
                }
                Log.e("srot", "" + isSort)
                // Filtering runs after sorting, so shownFiles keeps the new order.
                screenData()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Rebuilds shownFiles from allFiles in their current order and then posts the UI update.
     */
    private fun screenData() {
        shownFiles!!.clear()
        val s = et_search.text.toString()
        for (i in 0..allFiles!!.size - 1) {
            val url = allFiles!![i].file
            val name = url.substring(url.indexOf(".") + 1)
            name.lowercase()
            // The source test uses the lowercased full path, so it ignores case, while the name
            // search below is case-sensitive.
            val strUrl = url.lowercase()
            // Each clause passes unless its id is selected; with srouse 2, a path containing
            // "tencent" passes, and with srouse 0 every path passes.
            var matchesSource = ((srouse != 1 || strUrl.contains("weixin"))
                    && (srouse != 2 || strUrl.contains("tencent"))
                    && (srouse != 3 || strUrl.contains("dingtalk")))
            // Source 4 keeps only paths that contain none of the three substrings.
            if (srouse == 4) {
                matchesSource = (!strUrl.contains("weixin") && (!strUrl.contains("tencent")) && (!strUrl.contains(
                    "dingtalk"
                )))
            }
            if (matchesSource) {
                // Empty search text keeps every source match; otherwise the bean's name must
                // contain the text.
                if (StringUtils.isNotEmpty(s)) {
                    if (allFiles!![i].name.contains(s)) {
                        shownFiles!!.add(allFiles!![i])
                    }
                } else {
                    shownFiles!!.add(allFiles!![i])
                }
            }
        }
        // Posted to the handler so the views change on the main thread; when called from srot this
        // runs after the current message finishes.
        handler.post {
            Timber.e("srouse:$srouse")
            // The empty-state image is only updated once a refresh has ended.
            if (iv_nodata != null && !isRefresh) {
                if (shownFiles!!.size == 0) iv_nodata.visibility = View.VISIBLE
                else iv_nodata.visibility = View.INVISIBLE
            }

            tv_size.text = shownFiles!!.size.toString()
            (mRecyclerView.adapter as UpFileListAdapter).setData(shownFiles!!, true)
        }
    }

    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * that looper and every message below runs on the main thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            Log.e("handler", "" + msg.what)
            when (msg.what) {
                /**
                 * 1.添加扫描到的文件
                 */
                1 -> {
                    // Both lists receive the same bean object.
                    list!!.add(msg.obj as DocumentDisplayBean)
                    allFiles!!.add(msg.obj as DocumentDisplayBean)
                }
                /**
                 *  2.清空筛选条件 排序等 刷新全部
                 */
                2 -> {//搜索恢复原始选项
                    // Ends the refresh phase, so the empty-state image may show from now on.
                    isRefresh = false
                    et_search.setText("")
                    srouse = 0
                    screenAdapter!!.selectId = 0
                    screenAdapter!!.notifyDataSetChanged()
                    // Sorting and filtering run later through the posted block, while the spinner
                    // stops right away.
                    srot(this)
                    refreshLayout.finishRefresh()
                }
                /**
                 *  4.按搜索词筛选并刷新列表
                 */
                4 -> {
                    // Message 4 filters by search text only and ignores srouse, unlike screenData,
                    // and it updates the views directly because it already runs on the main
                    // thread.
                    shownFiles!!.clear()
                    val s = et_search.text.toString()
                    for (i in 0..allFiles!!.size - 1) {
                        if (StringUtils.isNotEmpty(s)) {
                            if (allFiles!![i].name.contains(s)) {
                                shownFiles!!.add(allFiles!![i])
                            }
                        } else {
                            shownFiles!!.add(allFiles!![i])
                        }
                    }
                    if (iv_nodata != null && !isRefresh)
                        if (shownFiles!!.size == 0) iv_nodata.visibility = View.VISIBLE
                        else iv_nodata.visibility = View.INVISIBLE
                    tv_size.text = shownFiles!!.size.toString()
                    (mRecyclerView.adapter as UpFileListAdapter).setData(shownFiles!!, true)
                }
            }
        }
    }

    /**
     * Picker and password results count only with RESULT_OK; code 200 is checked apart from that
     * guard, and the current permission state alone decides the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val uri = data!!.data
                    val filePath = UriToPathUtil.getImagePathAbove19(this, uri)
                    Log.i("hxl", "filePath==$filePath")
                }
                10 -> {
                    val uri = data!!.data
                    val path = UriToPathUtil.getPath(this, uri)
                    Log.e("======================", path)
                    finish()
                }
                100 -> {
                    val filePathList = data!!.getStringArrayListExtra("file_path_list")
                    for (path in filePathList!!) {
                        uploadFile(path.replace("file://", ""))
                    }
                }
                101 -> {
                    // FilePassActivity sends back the path together with the entered password.
                    val filepath = data!!.getStringExtra("filePath")
                    val pass = data.getStringExtra("pass")
                    FileMutate(filepath!!, pass!!)
                }
            }
        }
        if (requestCode == 200) { //是否有权限
            // Request 200 is only started on Android 11 and above, where this API exists.
            if (Environment.isExternalStorageManager()) { //已获得所有文件访问权限
                initial()
                initRequest()
            } else { //手动点返回，也可能是失败了
                finish()
            }
        }
    }

    /**
     * 上传文件
     */
    private fun uploadFile(path: String) {
        // Encrypted PDFs go to FilePassActivity first and come back through code 101 with a
        // password; others upload at once with an empty password.
        val encrypted = UIUtils.isPdfEncrypted(path)
        if (encrypted) {//加密
            val intent = Intent(activity, FilePassActivity::class.java)
            intent.putExtra("filePath", path)
            startActivityForResult(intent, 101)
        } else {
            FileMutate(path, "")
        }
    }

    /**
     * 请求
     */
    private fun FileMutate(path: String, pass: String) {
        // Does nothing when the permission check for type fails.
        if (!UIUtils.isFunctionalPermissions(type, activity)) return
        Timber.e(path)
        // Two steps run in sequence: the upload response string is passed to pdfChange with type
        // and pass, and only that second success opens TransitionActivity, sets RESULT_OK and
        // closes this screen.
        FileHttp.get().uploadFile(path, activity, object : HttpCallBack<String>() {
            override fun onSuccess(responseInfo: String) {
                FunctionHttp.get().pdfChange(
                    responseInfo, type, pass, activity, object : HttpCallBack<String>() {
                        override fun onSuccess(responseInfo: String) {
                            val intent = Intent(activity, TransitionActivity::class.java)
                            intent.putExtra("docmind", responseInfo)
                            intent.putExtra("type", type)
                            startActivity(intent)
                            setResult(RESULT_OK)
                            finish()
                        }

                        // A failed conversion leaves the activity open with no action taken.
                        override fun onFailure(msg: String?) {
                        }
                    })
            }

            // A failed upload likewise takes no action here.
            override fun onFailure(msg: String) {
            }
        })
    }

}
