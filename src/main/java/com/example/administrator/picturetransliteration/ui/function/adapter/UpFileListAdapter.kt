/*
 * Shows DocumentDisplayBean entries for picking a local file and highlights the one whose file
 * path equals selectdata. Callers fill list through setData, addData or addList and move the
 * highlight with setSelect; each of these rebinds every row. Row taps send type 1 and icon taps
 * send type 2 to the shared OnClickListener, along with the item at that position.
 */
package com.example.administrator.picturetransliteration.ui.function.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils
import com.example.administrator.picturetransliteration.common.listener.OnClickListener
import com.example.administrator.picturetransliteration.databinding.FileItemSelectBinding
import com.example.administrator.picturetransliteration.db.bean.DocumentDisplayBean
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * des:本地文件选择列表适配器
 */
class UpFileListAdapter(
    var selectdata: String,
    val list: MutableList<Any>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ViewHolder : RecyclerView.ViewHolder {

        val databinding: FileItemSelectBinding


        constructor(binding: FileItemSelectBinding):super(binding.root) {
            this.databinding = binding
            // The lambda reads position when the click happens, not when the holder is built, so
            // it reports whichever row the holder currently shows.
            binding.listener = View.OnClickListener { listener.click(1, list[position]) }
        }

    }

    /**
     * When isRefresh is true the old contents are replaced; when it is false the new data is
     * appended.
     */
    fun setData(data: List<Any>, isRefresh: Boolean) {
        if (isRefresh) {
            list.clear()
        }
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: DocumentDisplayBean) {
        list.add(data)
        notifyDataSetChanged()
    }

    fun addList(data: List<DocumentDisplayBean>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun setSelect(path: String) {
        selectdata = path
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val databinding = DataBindingUtil.inflate<FileItemSelectBinding>(LayoutInflater.from(parent.context),R.layout.file_item_select, parent, false)
        return ViewHolder(databinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        // Every element of list must be a DocumentDisplayBean, even though setData accepts Any, or
        // this cast fails.
        val bean = list[position] as DocumentDisplayBean
        // Matching is by exact string, so setSelect("/a/b.pdf") highlights only a bean whose file
        // is exactly "/a/b.pdf".
        if (selectdata == bean.file) {
            viewHolder.databinding.ivChoose.setImageResource(R.drawable.icon_file_pressed)
        } else {
            viewHolder.databinding.ivChoose.setImageResource(R.drawable.icon_file_normal)
        }

        viewHolder.databinding.tvName.text = bean.name

        // For a missing path, File reports lastModified and length as 0, so the row shows the
        // epoch time in local time and a size computed from 0.
        val file = File(bean.file)
        val date = Date(file.lastModified())
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        viewHolder.databinding.tvTime.text = format.format(date)
        viewHolder.databinding.tvFileSize.text = FileUtils.ShowLongFileSzie(file.length())

        viewHolder.databinding.ivIcon.setOnClickListener { listener.click(2, list[position]) }

    }

    /**
     * There is only one view type, so every holder comes from onCreateViewHolder and the cast in
     * onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }
}
