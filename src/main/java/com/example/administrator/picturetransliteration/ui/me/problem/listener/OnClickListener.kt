package com.example.administrator.picturetransliteration.ui.me.problem.listener

/**
 * Callback that passes a click code together with the data it refers to.
 */
interface OnClickListener {
    fun click(type: Int, data: Any);
}
