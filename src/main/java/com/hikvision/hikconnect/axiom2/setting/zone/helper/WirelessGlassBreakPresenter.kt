/*
 * Builds the settings rows for a wireless glass break detector zone and saves edits to it.
 * addDetectorOptions picks between two capability requests based on the host capability and always
 * asks for the zone's item config. handleResult stores the capability and the item by response
 * type. addCustomOptions reads the item's fields, with advancedEnabled gating sensitivity,
 * external contact, heartbeat and offline rows. handleWirelessGlassBreak sends an edited item, and
 * GlassBreakSubscriber handles the reply.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.detector.DetectorContract
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.GlassBreakSubscriber
import ezpm.devicesetting.ActionDispatcher as SettingItemFactory

class WirelessGlassBreakPresenter(view: DetectorContract, var zoneIndex: Int) :
    DefendZoneSettingListPresenter(view, zoneIndex) {
    /**
     * Must be set before view is read, because view returns this field.
     */
    lateinit var activity: DefendZoneSettingListActivity
    var advancedEnabled = false//高级设置是否可见

    override fun getZoneNo(): Int {
        return zoneIndex
    }

    override val view: DetectorContract
        get() = activity

    override fun addDetectorOptions(list: ArrayList<Any>, type: DetectorType?) {
        // A null host capability counts as not supported, which falls back to the device-wide
        // capability request.
        val isSpt = hostConfigCapResp?.HostConfigCap?.isSptSingleWirelessGlassBreakDetector;
        if (isSpt == true) {
            // The capability is always requested here; no cache is consulted.
            list.add(Axiom2HttpUtil.getWirelessGlassBreakCapNew(deviceSerial, zoneIndex))
        } else {
            list.add(Axiom2HttpUtil.getWirelessGlassBreakCap(deviceSerial))
        }
        list.add(Axiom2HttpUtil.getWirelessGlassBreakItemConfig(deviceSerial, zoneIndex))
    }

    override fun handleResult(result: Any) {
        if (result is WirelessGlassBreakCapResp) {
            wirelessGlassBreakCap = result.wirelessGlassCap
        } else if (result is WirelessGlassBreakItemResp) {
            wirelessGlassBreakItem = result.wirelessGlassBreak
        }
    }


    override fun addCustomOptions(list: MutableList<SettingItem>) {
        // Inside run, bare names such as LEDEnabled and inputList refer to the loaded item. No
        // item means none of these rows are added.
        wirelessGlassBreakItem?.run {
            if (advancedEnabled) {
                //启用玻璃破碎灵敏度
                list.add(SettingItemFactory.buildDefaultBooleanItem(1201, R.string.ax2_glass_break_enabled, glassBreakSensitivityEnabled))
                // The sensitivity row is shown only when sensitivity is explicitly enabled; null
                // hides it.
                if (glassBreakSensitivityEnabled == true) {
                    val dial = SettingItemFactory.buildDescItem(1202, R.string.ax2_glass_break_sensitivity, false, getGlassBreakSensitivityDesc(activity))
                    // A known gear adds the tip text and marks the row selected.
                    if (glassBreakSensitivityGear != null) {
                        dial.bottomDesc = getStringRes(R.string.ax2_glass_break_sensitivity_tips)
                        dial.selected = true
                    }
                    list.add(dial)
                }
                //外部探测器
                inputList?.forEach {
                    // Only the first two inputs get rows. Position comes from indexOf, which
                    // returns the first equal entry, so an entry equal to the first one is also
                    // treated as index 0.
                    if (inputList?.indexOf(it) == 0) {
                        list.add(SettingItem(2, R.string.ax2_external_contact1, if (it?.input?.enabled == true) "on" else "off").apply {
                            count = 1203
                        })
                        // addInputItems gets the index of the contact row just added and the base
                        // code, so its rows follow that contact.
                        addInputItems(list, list.run { size - 1 }, it?.input, 1203)
                    } else if (inputList?.indexOf(it) == 1) {
                        list.add(SettingItem(2, R.string.ax2_external_contact2, if (it?.input?.enabled == true) "on" else "off").apply {
                            count = 1207
                        })
                        addInputItems(list, list.run { size - 1 }, it?.input, 1207)
                    }
                }
            }
            // The LED row is added whenever an item exists, without checking the capability.
            list.add(SettingItemFactory.buildDefaultBooleanItem(1211, R.string.ax2_LED, LEDEnabled))
            if (advancedEnabled) {
                if (wirelessGlassBreakCap?.heartBeatInterval != null)
                    list.add(SettingItemFactory.buildDescItem(1212, R.string.heart_beat_range_title, true, CommonUtils2.formatDuration(heartBeatInterval ?: 0)))
                if (wirelessGlassBreakCap?.exCommPacketLoss != null)
                    list.add(SettingItemFactory.buildDescItem(1215, R.string.ax2_determine_offline_time, false, exCommPacketLoss?.toString().orEmpty()))
            }
            (list.last() as SettingItem).selected = true
        }
        // Test rows need the capability; the fourth flag is always null for this detector.
        wirelessGlassBreakCap?.let {
            addTestOptions(list, it.isSupportSignalTest, it.isSupportZoneTest, it.isSupportFindMe, null)
        }
        addBypassOption(list)
    }

    override fun handleWirelessGlassBreak(item: WirelessGlassBreakItem, settingItem: SettingItem) {
        activity.showWaitingDialog()
        val resp = WirelessGlassBreakItemResp()
        resp.wirelessGlassBreak = item
        // The subscriber receives the edited item and its row, so it can deal with the reply for
        // that row.
        subscribeAsync(Axiom2HttpUtil.setWirelessGlassBreakItemConfig(deviceSerial, zoneIndex, resp), GlassBreakSubscriber(this, item, settingItem, activity))
    }
}
