/*
 * Scroll listener for the cross-area selection list; onScrolled passes the offsets to the base
 * listener, then reads the dialog's default item type.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import androidx.recyclerview.widget.RecyclerView

/**
 * 跨区域选择弹窗监听
 */
class CrossAreaSelectDialogOnScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val defaultType = CrossAreaSelectDialog.DEFAULT_ITEM_TYPE
        throw NullPointerException()
    }
}
