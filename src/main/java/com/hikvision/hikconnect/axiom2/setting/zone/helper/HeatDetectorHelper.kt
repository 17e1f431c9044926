/*
 * Handles taps on heat detector setting rows and routes every change through the presenter. A
 * switch press flips LEDEnabled for code 601 on a copy of heatDetectorItem. An option press lists
 * heartBeatInterval choices (1401) or an exCommPacketLoss range (1402) from heatDetectorCap, and
 * the dialog callback parses the chosen title into a fresh copy before calling handleHeatDetector.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.PressHandler
import ezpm.dialog9.NamedValue
import app.text.SettingItem
import app.util4.CommonUtils2

class HeatDetectorHelper(context: DefendZoneSettingListActivity, var item: SettingItem, val presenter: DefendZoneSettingListPresenter?) : PressHandler {

    override fun handleSwitchPress() {
        // Without a presenter or a loaded item the press does nothing. Otherwise value "on" sets
        // the title to "off" and LEDEnabled to false.
        val p = presenter ?: return
        val i = p.heatDetectorItem?.copy() ?: return
        val open = item.value == "on"
        val enable = !open
        item.title = if (open) "off" else "on"
        val value = item.count
        if(value != null){
            when (value) {
                601 -> {
                    i.LEDEnabled = enable
                }
            }
        }
        p.handleHeatDetector(i, item)
    }

    override fun handleOptionPress() {
       val p = presenter ?: return

       val titleIdList = java.util.ArrayList<NamedValue>()

       val value = item.count

        // Any other code leaves titleIdList empty, yet showListDialog below is still called with
        // it.
        when (value) {
            1401 -> {
                //心跳周期
                val heartBeatIntervalList = p?.heatDetectorCap?.heartBeatInterval?.opt
                if (heartBeatIntervalList != null) {
                    for (item in heartBeatIntervalList) {
                        val title = (CommonUtils2.formatDuration(item ?: 0))
                        val value = item.toString()
                        titleIdList.add(NamedValue(title,value))
                    }
                }
            }
            1402 -> {
                //通信故障检测时间
                val exCommPacketLoss = p?.heatDetectorCap?.exCommPacketLoss
                if (exCommPacketLoss != null) {
                    // Builds one row per integer from min to max inclusive, so min 3 and max 5
                    // give "3", "4", "5", while min above max gives none.
                    var i2 = exCommPacketLoss.min
                    val n = p.heatDetectorCap?.exCommPacketLoss?.max
                    if(n != null){
                        if (i2 <= n) {
                            while (true) {
                                val title = i2.toString()
                                val value = i2.toString()
                                titleIdList.add(NamedValue(title,value))
                                if (i2 == n) break else i2++
                            }
                        }
                    }

                }
            }
        }
        p.showListDialog(titleIdList, item, {
            // The chosen raw value is in the row's title; it is kept there without formatting.
            val value = item.title
            // The copy is taken when the callback runs, not when the dialog opens, so it reflects
            // the presenter's item at that moment. A non-numeric title stores null.
            val copy = presenter?.heatDetectorItem?.copy()
            if (copy != null) {
                when (item.count) {
                    1401 -> copy.heartBeatInterval = value?.toIntOrNull()
                    1402 -> copy.exCommPacketLoss = value?.toIntOrNull()
                }
                presenter?.handleHeatDetector(copy, item)
            }
        }, null, null)
    }
}
