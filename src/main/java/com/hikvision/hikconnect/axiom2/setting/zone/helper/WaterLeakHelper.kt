/*
 * Handles switch and list presses for one water-leak setting row, and item.count picks which field
 * the row edits. Each press edits the result of copy() on presenter.waterLeakItem, not
 * waterLeakItem itself. It rewrites item.title as display text and passes both the edited object
 * and the row to presenter.handleWaterLeak. List choices come from presenter.waterLeakCap, and the
 * showListDialog callback applies the chosen value.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import ezpm.dialog9.NamedValue
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

class WaterLeakHelper(context: DefendZoneSettingListActivity, var item: SettingItem, val presenter: DefendZoneSettingListPresenter?) : PressHandler {
    override fun handleSwitchPress() {
        // Without a presenter there is no stored configuration to copy or send, so the press does
        // nothing.
        if (presenter == null) {
            return
        }
        val temp = presenter.waterLeakItem ?: return
        val waterLeak = temp.copy()
        // A value of "on" gives false, and any other value, null included, gives true; the title
        // gets the opposite word, so value "on" gives title "off".
        val newValue = item.value != "on" //开关值与原来相反
        item.title = if (item.value == "on") "off" else "on"
        // Only count 1001 changes a field; any other count still sends an unchanged copy.
        when (item.count) {
            // LED 开关
            1001 -> waterLeak.LEDEnabled = newValue
        }
        presenter.handleWaterLeak(waterLeak, item)
    }


    override fun handleOptionPress() {
        val options = ArrayList<NamedValue>()
        // For counts other than 1002 and 1003 the list stays empty, but the dialog below is still
        // shown.
        when (item.count) {
            // 心跳间隔
            1002 -> {
                // The label is the formatted duration (a null step counts as 0), while the stored
                // value is the raw number text.
                presenter?.waterLeakCap?.heartBeatInterval?.opt?.forEach { step ->
                    options.add(NamedValue(CommonUtils2.formatDuration(step ?: 0), "$step"))
                }
            }
            // 通讯丢包阈值
            1003 -> {
                presenter?.waterLeakCap?.exCommPacketLoss?.run {
                    // The range is inclusive, so min 1 and max 3 give the options "1", "2" and
                    // "3".
                    for (i in min..max) {
                        options.add(NamedValue("$i", "$i"))
                    }
                }
            }
        }
        // The callback reads item.title as the chosen value string, stores it as a number, then
        // turns the title back into display text.
        presenter?.showListDialog(options, item, {
            val waterLeak = presenter?.waterLeakItem?.copy()
            when (item.count) {
                1002 -> {
                    // A non-numeric title leaves the interval null, which then shows as
                    // formatDuration(0).
                    waterLeak?.heartBeatInterval = item.title?.toIntOrNull()
                    item.title = CommonUtils2.formatDuration(waterLeak?.heartBeatInterval ?: 0)
                }
                1003 -> {
                    waterLeak?.exCommPacketLoss = item.title?.toIntOrNull()
                    item.title = "${waterLeak?.exCommPacketLoss}"
                }
            }
            // Nothing is sent when the presenter has no waterLeakItem.
            if (waterLeak != null) presenter?.handleWaterLeak(waterLeak, item)
        }, null, null)
    }

}
