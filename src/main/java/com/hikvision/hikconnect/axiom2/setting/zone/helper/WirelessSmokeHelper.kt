/*
 * Builds the choice lists for wireless smoke detector setting rows and sends the chosen value back
 * through the presenter. handleOptionPress picks the options by item.count. Heartbeat options come
 * from the capability entry whose smokeType matches the presenter's current smoke item, and packet
 * loss options come from an inclusive min..max range. It then opens a list dialog whose callback
 * sets the matching field. handleSwitchPress flips the LED flag instead. Both paths edit a copy of
 * wirelessSmokeItem and pass it with the row to handleWirelessSmoke.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.PressHandler
import ezpm.dialog9.NamedValue
import app.text.SettingItem
import app.util4.CommonUtils2

//Description:无线烟感报文
class WirelessSmokeHelper(context: DefendZoneSettingListActivity, var item: SettingItem,
                          val presenter: DefendZoneSettingListPresenter?) : PressHandler {

    override fun handleOptionPress() {
        val list = mutableListOf<NamedValue>()
        // Any count not handled below leaves the list empty, and the dialog is still opened.
        when(item.count) {
            //心跳间隔
            1103 -> {
                // If no entry's smokeType matches, or any link in the chain is null, there are no
                // heartbeat options.
                val heartbeatList = presenter?.wirelessSmokeCap?.smokeTypeList?.find {
                    it.smokeType == presenter.wirelessSmokeItem?.smokeType
                }?.heartBeatInterval?.opt
                // Each option's label is a formatted duration and its value is the raw number; a
                // null entry is formatted as 0.
                heartbeatList?.forEach { value ->
                    list.add(NamedValue(CommonUtils2.formatDuration(value ?: 0), value.toString()))
                }
            }
            //丢包数
            1104 -> {
                val min = presenter?.wirelessSmokeCap?.exCommPacketLoss?.min
                val max = presenter?.wirelessSmokeCap?.exCommPacketLoss?.max
                // Both bounds are needed, and the range includes both ends: min 1 and max 3 gives
                // "1", "2", "3". If min is greater than max, the list is empty.
                if (null != min && null != max) {
                    for (value in min..max) {
                        list.add(NamedValue("$value", "$value"))
                    }
                }
            }
        }
        presenter?.showListDialog(list, item, {
            //将选中的值写入烟感配置副本并提交
            val wirelessSmokeItem = presenter?.wirelessSmokeItem?.copy() ?: return@showListDialog
            // The chosen option's value is in the row's title.
            when (item.count) {
                // A title that is not numeric becomes null, and null is stored in the field.
                1103 -> wirelessSmokeItem.heartBeatInterval = item.title?.toIntOrNull()
                1104 -> wirelessSmokeItem.exCommPacketLoss = item.title?.toIntOrNull()
            }
            presenter?.handleWirelessSmoke(wirelessSmokeItem, item)
        }, null, null)
    }

    override fun handleSwitchPress() {
        // Nothing happens when the presenter or its current item is null.
        val wirelessSmokeItem = presenter?.wirelessSmokeItem?.copy() ?: return
        // A value of "on" gives status true, a new flag of false and the title "off". Any other
        // value, null included, counts as off.
        val status = item.value == "on"
        val value = !status
        item.title = if (status) "off" else "on"

        // Only 1102 changes a field; other counts still submit an unchanged copy along with the
        // new title.
        when(item.count) {
            //LED指示灯
            1102 -> {
                wirelessSmokeItem.lEDEnabled = value
            }
        }
        presenter?.handleWirelessSmoke(wirelessSmokeItem, item)
    }
}
