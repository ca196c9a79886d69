package com.example.administrator.picturetransliteration.ui.me.problem.listener

/**
 * Callback that passes the clicked position together with the item it refers to.
 */
interface OnClickListener {
    fun click(position: Int, obj: Any);
}
