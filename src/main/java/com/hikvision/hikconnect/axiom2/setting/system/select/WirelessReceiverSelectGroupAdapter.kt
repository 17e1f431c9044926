/*
 * Shows each receiver-module group as a row that holds its own vertical list of modules, drawn by
 * WirelessReceiverSelectAdapter2 over the group's recvModuleItemInfo. Clicking any module recounts
 * the checked modules across every group and tells the activity whether the next step may be
 * enabled. It then redraws all rows, which refreshes each inner list.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.RecvModuleTypeEnum
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo

/**
 * 模组的分组列表
 */
class WirelessReceiverSelectGroupAdapter(list: ArrayList<WirelessRecvModuleInfo>,
                                         private val callback: WirelessReceiverSelectActivity) : BaseQuickAdapter<WirelessRecvModuleInfo, BaseViewHolder>(R.layout.item_wireless_receiver_select_axiom2_group, list) {

    override fun convert(helper: BaseViewHolder, item: WirelessRecvModuleInfo?) {
        val wrq: RecyclerView = helper.getView(R.id.wirelessRecyclerView) as RecyclerView
        val adapter = wrq.adapter
        // The inner list and its click handler are set up when this row view is first bound or rebound to another group;
        // later binds of the same group just refresh the existing inner adapter.
        if (adapter == null || (adapter as? BaseQuickAdapter<*, *>)?.data !== item?.recvModuleItemInfo) {
            // item and its recvModuleItemInfo must be non-null here. The identity check above
            // depends on the inner adapter holding this same list.
            val adapter2 = WirelessReceiverSelectAdapter2(item?.recvModuleItemInfo!!)
            wrq.adapter = adapter2
            wrq.layoutManager = LinearLayoutManager(mContext).apply {
                isAutoMeasureEnabled = true
            }
            adapter2.setOnItemClickListener { _, _, _ ->
                val selectedCount = mData!!.flatMap { it.recvModuleItemInfo!!.asSequence() }.count { it.checked == true }
                callback.setEnableNextView(selectedCount != 0)
                // Rebinding every row reaches the else branch for unchanged groups, so every inner
                // list redraws its checked state.
                notifyDataSetChanged()
            }
        } else {
            adapter.notifyDataSetChanged()
        }
        val originalType = item?.recvModuleType
        // When no enum entry matches, finalType is null and the header shows the raw
        // recvModuleType instead.
        val finalType = RecvModuleTypeEnum.values().firstOrNull { it.type == item?.recvModuleType }
        helper.setText(R.id.tv_type, finalType?.let { mContext.getString(it.resId) } ?: originalType)
    }
}
