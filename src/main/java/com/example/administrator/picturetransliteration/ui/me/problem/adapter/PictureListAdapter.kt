/*
 * Backs a RecyclerView of picked pictures that ends with an add slot while fewer than countPic
 * pictures are held. Positions inside list load the picture from its realPath with Glide and show
 * a delete icon, and the one position after them shows the add drawable. Each holder's click
 * listener reports through OnClickListener with a code: 1 with the position for delete, 2 with the
 * LocalMedia for a picture tap, 3 with the position for the add slot.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.administrator.picturetransliteration.R
import com.example.administrator.picturetransliteration.databinding.SelectPicItemBinding
import com.example.administrator.picturetransliteration.ui.me.problem.listener.OnClickListener
import com.luck.picture.lib.entity.LocalMedia

/**
 * 描述：添加图片的选择集合
 */
class PictureListAdapter(
    val activity: Activity,
    val countPic: Int,
    val list: ArrayList<LocalMedia>,
    private val listener: OnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //更新数据
    fun setData(data: List<LocalMedia>) {
        // The list given to the constructor is cleared and refilled in place, so a caller holding
        // it sees the change; passing that same list as data would leave it empty.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SelectPicItemBinding>(
            LayoutInflater.from(parent.context), R.layout.select_pic_item, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // With countPic 3, two pictures give 3 items, the last being the add slot, while three
        // pictures give 3 items and no add slot.
        return if (list.size < countPic) list.size + 1 else list.size
    }

    fun getItem(position: Int): LocalMedia? {
        // A null result marks the add slot, the only position past the end of list.
        return if (position < list.size) list[position] else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val item = getItem(position)
        if (item == null) {
            // The add slot has no delete icon and shows the add drawable instead of a picture; a
            // picture still loading into this recycled view is cancelled first.
            viewHolder.databinding.ivDeleteItem.visibility = View.GONE
            Glide.with(activity).clear(viewHolder.databinding.rvPic)
            viewHolder.databinding.rvPic.setImageResource(R.drawable.item_add)
        } else {
            viewHolder.databinding.ivDeleteItem.visibility = View.VISIBLE
            Glide.with(activity).asBitmap().apply(RequestOptions())
                .load(item.realPath)
                .into(viewHolder.databinding.rvPic)
        }
    }

    inner class ViewHolder(val databinding: SelectPicItemBinding) :
        RecyclerView.ViewHolder(databinding.root) {
        init {
            this.databinding.listener = View.OnClickListener { v ->
                when (v.id) {
                    R.id.iv_delete_item -> listener.click(1, adapterPosition)
                    // adapterPosition is read when the click happens rather than at bind time, so
                    // it matches the item after insertions or removals.
                    R.id.rv_pic -> if (getItem(adapterPosition) == null) listener.click(
                        3,
                        adapterPosition
                    ) else listener.click(2, list[adapterPosition])
                }
            }
        }
    }
}
