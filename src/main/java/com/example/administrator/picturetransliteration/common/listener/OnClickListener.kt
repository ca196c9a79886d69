package com.example.administrator.picturetransliteration.common.listener

/**
 * des:回调
 */
interface OnClickListener {
    /**
     * type = 1 //item点击事件
     * type = 2 //查看点击事件
     */
    fun click(type: Int, item: Any)
}
