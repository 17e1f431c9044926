/*
 * Binds each LinkExtDeviceInfo to a list row, indenting devices that have a relatedAccessModuleId
 * beneath the preceding top-level entry and choosing sub-title and spacing from the next item. In
 * edit mode it also shows a checkbox reflecting enabledFlag; clicks on the checkbox and on the
 * shadow are reported as item-child clicks.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import java.util.ArrayList

class LinkedExtDeviceAdapter(val deviceList: ArrayList<LinkExtDeviceInfo>) :
    BaseQuickAdapter<LinkExtDeviceInfo, BaseViewHolder>(
        R.layout.item_linked_ext_device_axiom2_component,
        deviceList
    ) {

    var editMode = false

    override fun convert(helper: BaseViewHolder, item: LinkExtDeviceInfo?) {
        item?.let {
            // indexOf finds the first equal item, so the neighbour checks rely on items being
            // distinct. showTitle holds for a top-level item followed by a sub-item; showSpace is
            // false only for a sub-item followed by another, e.g. [A, B(5), C(5), D] gives false
            // for B alone.
            val index = deviceList.indexOf(item)
            val showTitle =
                item.relatedAccessModuleId == null && index < deviceList.lastIndex && deviceList[index + 1].relatedAccessModuleId != null
            val showSpace =
                item.relatedAccessModuleId == null || index == deviceList.lastIndex || deviceList[index + 1].relatedAccessModuleId == null
            helper.setImageResource(R.id.img_detector, it.smallImgResId ?: 0)
            helper.setText(R.id.tv_channel_name, it.name)
            helper.setText(R.id.tv_channel_subsys, it.subSysName)
            helper.setGone(R.id.sub_left_space,it.relatedAccessModuleId != null)
            helper.setGone(R.id.space_s, showSpace)
            helper.setGone(R.id.sub_title_tv, showTitle)
            helper.addOnClickListener(R.id.view_shadow)
            helper.setGone(R.id.view_shadow,!it.online)
            if (editMode) {
                helper.setChecked(R.id.select_cb, it.enabledFlag)
                helper.setVisible(R.id.select_cb, true)
                // The checkbox can be toggled only for online, subsystem-exclusive devices.
                helper.setEnabled(R.id.select_cb,it.subSysExclusive && it.online)
                helper.addOnClickListener(R.id.select_cb)
            } else {
                helper.setVisible(R.id.select_cb, false)
            }
        }
    }


}
