/*
 * Binds one external-device status row per item. Each row shows an icon, a name taken from a
 * string resource or from rawStatus, and the status text with a leading drawable. The status text
 * colour is picked from the numeric code in statusIconResId.
 */
package com.hikvision.hikconnect.axiom2.external.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import app.health.ExternalDeviceItemInfo as ExternalDeviceItemInfo2

class ExtStatusAdapter(
    private val list: List<ExternalDeviceItemInfo2>,
    private val hideTopTitle: Boolean)
    : BaseQuickAdapter<ExternalDeviceItemInfo2, BaseViewHolder>(R.layout.item_ext_status_list_axiom2_component, list) {

    companion object {
        /**
         * Parsed once when the class loads rather than on every bind.
         */
        private val COLOR_ALARM = Color.parseColor("#d71820")
        private val COLOR_GREY = Color.parseColor("#888888")
        private val COLOR_GREEN = Color.parseColor("#02BF0F")
        private val COLOR_ORANGE = Color.parseColor("#FF952C")
        private val COLOR_BLUE = Color.parseColor("#2196F3")
    }

    override fun convert(helper: BaseViewHolder, item: ExternalDeviceItemInfo2?) {
        // A null item is skipped, so a recycled holder keeps whatever the previous row showed.
        if (null == item) return
        val nameRes = item.nameResId
        helper.setImageResource(R.id.iv_card, item.iconResId)

        helper.setText(R.id.status_tv, item.statusDesc)
        val statusTv = helper.getView<TextView>(R.id.status_tv) as TextView
        // -1 means there is no name resource, so the raw text is shown as the name.
        if (nameRes == -1) {
            helper.setText(R.id.tv_card, item.rawStatus)
        } else {
            helper.setText(R.id.tv_card, nameRes)
        }
        // 状态标题（只有detector status才显示）
        helper.setGone(R.id.top_title_tv, nameRes == R.string.ax2_detector_status && !hideTopTitle)
        // The drawable sits at the text's start edge; a statusResId of 0 shows none.
        statusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(item.statusResId, 0, 0, 0)

        // Codes map 1 to alarm red, 2 to green, 3 to grey and 4 to orange. Null or any other code
        // falls back to grey, so code 7 renders like code 3.
        if (item.statusIconResId != null && item.statusIconResId == 1) {
            helper.setTextColor(R.id.status_tv, COLOR_ALARM)
        } else if (item.statusIconResId != null && item.statusIconResId == 2) {
            helper.setTextColor(R.id.status_tv, COLOR_GREEN)
        } else if (item.statusIconResId != null && item.statusIconResId == 3) {
            helper.setTextColor(R.id.status_tv, COLOR_GREY)
        } else if (item.statusIconResId != null && item.statusIconResId == 4) {
            helper.setTextColor(R.id.status_tv, COLOR_ORANGE)
        } else{
            helper.setTextColor(R.id.status_tv, COLOR_GREY)
        }
    }


}
