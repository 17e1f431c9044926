/*
 * Binds one external-device row per item with an icon, a name from a resource or rawStatus, and
 * status text with a leading drawable, then colours both texts by the boolean status. The name's
 * original layout colour is stashed in a view tag so it can be restored on a recycled row that was
 * greyed.
 */
package com.hikvision.hikconnect.axiom2.external.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import app.health.ExternalDeviceItemInfo as ExternalDeviceItemInfo2

class ExternalDeviceStatusAdapter(list: ArrayList<ExternalDeviceItemInfo2>, val hideTopTitle: Boolean)
    : BaseQuickAdapter<ExternalDeviceItemInfo2, BaseViewHolder>(R.layout.item_external_device_status_list_axiom2_component, list) {

    companion object {
        private val COLOR_ALARM = Color.parseColor("#d71820")
        private val COLOR_GREY = Color.parseColor("#888888")
    }

    override fun convert(helper: BaseViewHolder, item: ExternalDeviceItemInfo2?) {
        if (null == item) return
        val nameRes = item.nameResId
        helper.setImageResource(R.id.iv_card, item.iconResId)

        helper.setText(R.id.status_tv, item.statusDesc)
        val statusTv = helper.getView<TextView>(R.id.status_tv)
        // -1 means there is no name resource, so the raw text is shown as the name.
        if (nameRes == -1) {
            helper.setText(R.id.tv_card, item.rawStatus)
        } else {
            helper.setText(R.id.tv_card, nameRes)
        }
        // 状态标题（只有detector status才显示）
        helper.setGone(R.id.top_title_tv, nameRes == R.string.ax2_detector_status && !hideTopTitle)
        statusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(item.statusResId, 0, 0, 0)

        // When status is true only the status text turns alarm red. Otherwise both name and
        // status are greyed.
        val nameTv = helper.getView<TextView>(R.id.tv_card)
        // Captured only on a view's first bind, before any greying, so the stored ColorStateList
        // is the layout's own colour.
        if (nameTv.getTag(R.id.tv_card) == null) nameTv.setTag(R.id.tv_card, nameTv.textColors)
        if (item.status) {
            // Example: a holder greyed for a row with status false, then rebound to a row with
            // status true, gets its original name colour back here rather than staying grey.
            nameTv.setTextColor(nameTv.getTag(R.id.tv_card) as ColorStateList)
            helper.setTextColor(R.id.status_tv, COLOR_ALARM)
        } else {
            helper.setTextColor(R.id.tv_card, COLOR_GREY)
            helper.setTextColor(R.id.status_tv, COLOR_GREY)
        }

    }


}
