/*
 * RecyclerView adapter that shows each ArmFaultItem as a named checkbox row, draws a divider under
 * every row but the last and reports checkbox taps as child clicks.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmFaultItemEnum

class SystemIndicatorAdapter(list: ArrayList<ArmFaultItem>) : BaseQuickAdapter<ArmFaultItem, BaseViewHolder>(R.layout.item_system_indicator_list_axiom2_component, list) {

    /**
     * The same list given to the base adapter; it is used to find each row's position for the
     * divider.
     */
    val items: List<ArmFaultItem> = list

    override fun convert(helper: BaseViewHolder, item: ArmFaultItem?) {
        item?.let {
            // The label is set only when ArmFaultItemEnum knows the item's name; an unknown name
            // leaves the text as it was.
            ArmFaultItemEnum.getType(it.name)?.apply {
                helper.setText(R.id.name_tv, resId)
            }
            helper.setChecked(R.id.select_cb, it.selected)
        }
        // indexOf finds the first equal item; with three items, only the one at index 2 hides its
        // divider.
        helper.setVisible(R.id.line, items.indexOf(item) != items.lastIndex)
        helper.addOnClickListener(R.id.select_cb)
    }
}
