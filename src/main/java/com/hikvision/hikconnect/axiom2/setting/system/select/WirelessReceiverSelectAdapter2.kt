/*
 * Binds WirelessRecvModuleItemInfo rows. The title prefers moduleName and falls back to getName.
 * An unchecked row's check icon is made invisible rather than gone, so it keeps its space. Every
 * row but the last gets a divider.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo

class WirelessReceiverSelectAdapter2(private val list: List<WirelessRecvModuleItemInfo>) : BaseQuickAdapter<WirelessRecvModuleItemInfo, BaseViewHolder>(R.layout.item_wireless_receiver_select_axiom2_component, list) {

    override fun convert(helper: BaseViewHolder, item: WirelessRecvModuleItemInfo?) {
        helper.setText(R.id.tv_name, item?.moduleName ?: item?.getName(mContext))
        helper.setVisible(R.id.iv_checked, item?.checked ?: false)
        helper.setGone(R.id.view_divider, list.lastOrNull() != item)
    }
}
