/*
 * Handles taps on slim magnetic contact settings: counts 101 and 103 fill a choice dialog from
 * slimMagneticContactCap and show it with a SlimOptionCallback bound to this helper. Count 102
 * toggles the LED flag on a copy of slimMagneticContactItem, which is sent to
 * handleSlimMagneticContact.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.PressHandler
import app.text.SettingItem
import app.util4.CommonUtils2
import ezpm.dialog9.NamedValue

/**
 * 超薄门磁设置项处理器。
 *
 * @param context 宿主 Activity
 * @property item 设置项数据
 * @property presenter 宿主 Presenter
 */
class SlimMagneticContactHelper(
    context: DefendZoneSettingListActivity,
    var item: SettingItem,
    val presenter: DefendZoneSettingListPresenter?
) : PressHandler {

    override fun handleOptionPress() {
        val listData = ArrayList<NamedValue>()
        // Any other count falls to the empty branch, so the dialog below is still shown with no
        // entries.
        when (item.count) {
            // 心跳间隔
            101 -> {
                val list = presenter?.slimMagneticContactCap?.heartBeatInterval?.opt
                list?.forEach { intervalSeconds ->
                    val mills = CommonUtils2.formatDuration(intervalSeconds ?: 0)
                    // Intervals are shown formatted, with a null shown as 0, while the value is
                    // the raw number's text.
                    listData.add(NamedValue(mills, intervalSeconds.toString()))
                }
            }
            // 通信丢包率
            103 -> {
                val cap = presenter?.slimMagneticContactCap?.exCommPacketLoss
                if (cap != null) {
                    val min = cap.min
                    val max = cap.max
                    // Inclusive range: min 0 and max 2 give "0", "1" and "2".
                    for (i in min..max) {
                        listData.add(NamedValue(i.toString(), i.toString()))
                    }
                }
            }
            else -> {}
        }

        presenter?.showListDialog(
            listData,
            item,
            SlimOptionCallback(this),
            null,
            null
        )
    }

    override fun handleSwitchPress() {
        val p = presenter ?: return
        val item = p.slimMagneticContactItem ?: return
        val requestData = item.copy()
        // State is read from the row's value and the flipped state written to its title; counts
        // other than 102 send the copy unchanged.
        val isOpen = this.item.value == "on"
        val newIsOpen = !isOpen
        this.item.title = if (newIsOpen) "on" else "off"

        when (this.item.count) {
            102 -> requestData.lEDEnabled = newIsOpen
        }
        p.handleSlimMagneticContact(requestData, this.item)
    }
}
