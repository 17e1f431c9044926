/*
 * Builds the settings rows for a wireless smoke detector zone and saves edits to it.
 * addDetectorOptions reuses a cached capability when present, and handleResult files responses
 * into wirelessSmokeCap or wirelessSmokeItem. addCustomOptions picks the capability entry matching
 * the item's smoke type, and that entry controls the rows, the test options and bypass.
 * handleWirelessSmoke sends an edited item back through DetectorSetObserver.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.DetectorSetObserver

class WirelessSmokePresenter(view: DetectorContract, var zoneIndex: Int) :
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

    override fun addDetectorOptions(optionList: ArrayList<Any>, type: DetectorType?) {
        // A cache miss leaves wirelessSmokeCap null and queues the capability request; the item
        // config is requested every time.
        wirelessSmokeCap = (DeviceCapStore.capsByClassName[WirelessSmokeCapResp::class.java.name] as WirelessSmokeCapResp?)?.wirelessSmokeCap
        if (wirelessSmokeCap == null) {
            optionList.add(Axiom2HttpUtil.getWirelessSmokeCap(deviceSerial))
        }
        optionList.add(Axiom2HttpUtil.getWirelessSmokeItemConfig(deviceSerial, zoneIndex))
    }

    override fun handleResult(result: Any) {
        if (result is WirelessSmokeCapResp) {
            wirelessSmokeCap = result.wirelessSmokeCap
        } else if (result is WirelessSmokeItemResp) {
            wirelessSmokeItem = result.wirelessSmoke
        }
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        // Takes the first capability entry whose smokeType equals the item's. It is null when
        // either object is missing or nothing matches, and then every gated row and the test
        // options are skipped.
        val smokeTypeCap = wirelessSmokeCap?.smokeTypeList?.firstOrNull {
            it.smokeType == wirelessSmokeItem?.smokeType
        }
        // Unlike the other detectors, the LED row is also advanced-only here.
        if (advancedEnabled) {
            if (smokeTypeCap?.lEDEnabled != null) {
                optionList.add(
                    SettingItem(
                        2,
                        R.string.ax2_LED,
                        if (wirelessSmokeItem?.lEDEnabled == true) "on" else "off"
                    ).apply {
                        count = 1102
                    })
            }
            if (smokeTypeCap?.heartBeatInterval != null) {
                optionList.add(
                    SettingItem(
                        1,
                        R.string.heart_beat_range_title,
                        CommonUtils2.formatDuration(wirelessSmokeItem?.heartBeatInterval ?: 0) ?: "",
                        true
                    ).apply {
                        count = 1103
                    })
            }
            if (smokeTypeCap?.exCommPacketLoss != null)
                optionList.add(
                    SettingItem(
                        1,
                        R.string.ax2_determine_offline_time,
                        "${wirelessSmokeItem?.exCommPacketLoss}"
                    ).apply {
                        count = 1104
                    })
        }
        (optionList.last() as SettingItem).selected = true
        smokeTypeCap?.let {
            // Only this detector passes the fourth test flag, taken from the matched smoke type.
            addTestOptions(optionList, it.isSupportSignalTest, it.isSupportZoneTest, it.isSupportFindMe, it.isSupportEXDetect)
        }
        // Bypass is omitted only when the matched entry explicitly says it is unsupported; with no
        // match, the bypass row is still added.
        if (smokeTypeCap?.isNotSupportByPass != true) addBypassOption(optionList)
    }

    override fun handleWirelessSmoke(wirelessSmoke: WirelessSmokeItem, settingItem: SettingItem) {
        activity.showWaitingDialog()
        val resp = WirelessSmokeItemResp()
        resp.wirelessSmoke = wirelessSmoke
        // The item and its row go to the observer along with the presenter and activity, so it can
        // handle the reply for that row.
        val observer = DetectorSetObserver(settingItem, this, wirelessSmoke, activity, 13)
        subscribeAsync(Axiom2HttpUtil.setWirelessSmokeItemConfig(deviceSerial, zoneIndex, resp), observer)
    }
}
