/*
 * Scroll listener for the device-matching list; onScrolled passes the offsets to the base
 * listener, then reads the dialog's default item type.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import androidx.recyclerview.widget.RecyclerView

/**
 * 设备匹配
 */
class MatchDevDialogOnScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val defaultType = MatchDevDialog.DEFAULT_ITEM_TYPE
        throw NullPointerException()
    }
}
