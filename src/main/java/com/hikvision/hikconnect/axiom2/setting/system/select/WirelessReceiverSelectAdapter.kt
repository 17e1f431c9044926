/*
 * Binds each WirelessRecvInfo of the flat receiver list to a row with its name, a check icon shown
 * only when checked is true, and a divider on every row except the last; the activity passes
 * recvInfoList, so its changes appear after notifyDataSetChanged.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo

class WirelessReceiverSelectAdapter(private val list: ArrayList<WirelessRecvInfo>) :
    BaseQuickAdapter<WirelessRecvInfo, BaseViewHolder>(R.layout.item_wireless_receiver_select_axiom2_component, list) {

    override fun convert(helper: BaseViewHolder, item: WirelessRecvInfo?) {
        helper.setText(
            R.id.tv_name, item?.getName(mContext)
        )
        helper.setGone(
            R.id.iv_checked, item?.checked == true
        )
        helper.setGone(
            R.id.view_divider, list.lastOrNull() != item
        )
    }
}
