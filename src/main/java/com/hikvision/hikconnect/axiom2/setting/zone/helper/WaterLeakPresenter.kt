/*
 * Builds the settings rows for a water leak detector zone and saves edits to it.
 * addDetectorOptions queues the needed requests, and handleResult sorts each response by type into
 * waterLeakCap or waterLeakItem. addCustomOptions then turns these into rows, with the capability
 * deciding which rows exist and the item supplying their values. handleWaterLeak sends an edited
 * item back.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.DetectorSetObserver

class WaterLeakPresenter(view: DetectorContract, var zoneIndex: Int) :
    DefendZoneSettingListPresenter(view, zoneIndex) {
    /**
     * Must be assigned before view is read, because view returns it and reading an unassigned
     * lateinit throws.
     */
    lateinit var activity: DefendZoneSettingListActivity
    var advancedEnabled = false//高级设置是否可见

    override fun getZoneNo(): Int {
        return zoneIndex
    }

    override val view: DetectorContract
        get() = activity

    override fun addDetectorOptions(optionList: ArrayList<Any>, type: DetectorType?) {
        // The cache is keyed by the response class name; a miss leaves waterLeakCap null, which
        // queues the capability request below.
        waterLeakCap = (DeviceCapStore.capsByClassName[WaterLeakCapResp::class.java.name] as WaterLeakCapResp?)?.waterLeakCap
        if (waterLeakCap == null) {
            optionList.add(Axiom2HttpUtil.getWaterLeakCap(deviceSerial))
        }
        // The item config is requested on every call, even when the capability came from the
        // cache.
        optionList.add(Axiom2HttpUtil.getWaterLeakItemConfig(deviceSerial, zoneIndex))
    }

    override fun handleResult(result: Any) {
        if (result is WaterLeakCapResp) {
            waterLeakCap = result.waterLeakCap
        } else if (result is WaterLeakItemResp) {
            waterLeakItem = result.waterLeakItem
        }
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        // With no item loaded, no LED or advanced rows are built, but the test and bypass rows
        // below still are.
        waterLeakItem?.let { waterLeakItem ->
            if (waterLeakCap?.lEDEnabled != null) {
                optionList.add(
                    SettingItem(2, R.string.ax2_LED, if (waterLeakItem.LEDEnabled == true) "on" else "off").apply {
                        count = 1001
                    })
            }
            if (advancedEnabled) {
                if (waterLeakCap?.heartBeatInterval != null) {
                    optionList.add(
                        SettingItem(1, R.string.heart_beat_range_title, CommonUtils2.formatDuration(waterLeakItem.heartBeatInterval ?: 0) ?: "").apply {
                            count = 1002
                        })
                }
                if (waterLeakCap?.exCommPacketLoss != null) {
                    optionList.add(
                        SettingItem(1, R.string.ax2_determine_offline_time, waterLeakItem.exCommPacketLoss?.toString().orEmpty()).apply {
                            count = 1003
                        })
                }
            }
        }
        (optionList.last() as SettingItem).selected = true
        // Test rows depend on the capability, so none are added if it never loaded.
        waterLeakCap?.let {
            addTestOptions(optionList,
                it.isSupportSignalTest,
                it.isSupportZoneTest,
                it.isSupportFindMe,
                null)
        }
        addBypassOption(optionList)
    }

    override fun handleWaterLeak(waterLeakCurrent: WaterLeakItem, settingItem: SettingItem) {
        activity.showWaitingDialog()
        // The edit is wrapped in the same response type that handleResult reads.
        val resp = WaterLeakItemResp()
        resp.waterLeakItem = waterLeakCurrent
        val observer = DetectorSetObserver(settingItem, this, waterLeakCurrent, activity, 12)
        subscribeAsync(Axiom2HttpUtil.setWaterLeakItemConfig(deviceSerial, zoneIndex, resp), observer)
    }
}
