/*
 * Builds the settings rows for a CO detector zone on top of DefendZoneSettingListPresenter.
 * addDetectorOptions queues the requests, and handleResult stores each response in coCap or
 * coItem. addCustomOptions then turns those two values into rows, and handleCoDetector writes an
 * edited configuration back and keeps it when the write succeeds. The activity and zoneNo2 fields
 * must be assigned before these run, because view, the dialogs and the zone requests read them.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2
import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.COCapResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.COItem
import com.hikvision.hikconnect.axiom2.http.bean.COItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

class COPresenter(detectorContract: DetectorContract, zoneNo: Int) :
        DefendZoneSettingListPresenter(detectorContract, zoneNo) {
    /**
     * Backs view and the waiting dialogs; as a lateinit var it throws if it is read before being
     * assigned.
     */
    lateinit var activity: DefendZoneSettingListActivity
    /**
     * Zone used for the CO item requests and returned by getZoneNo in place of the constructor's
     * zoneNo; it stays 0 until assigned.
     */
    var zoneNo2: Int = 0
    /**
     * When false, addCustomOptions skips the heartbeat and offline-time rows.
     */
    var advancedMode: Boolean = false

    override fun addDetectorOptions(list: ArrayList<Any>, type: DetectorType?) {
        // Reuse the cached capability if present, otherwise request it
        val capResp = DeviceCapStore.capsByClassName[COCapResp::class.java.name] as COCapResp?
        this.coCap = capResp?.coCap
        val deviceSerial = deviceSerial
        // The capability request is queued only on a cache miss, so the list gains one or two
        // requests, and the item request always comes last.
        if (this.coCap == null) {
            val cap = Axiom2HttpUtil.getCOCap(deviceSerial)
            list.add(cap)
        }
        val co = Axiom2HttpUtil.getCOItemConfig(deviceSerial, zoneNo2)
        list.add(co)
    }

    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int {
        return zoneNo2
    }

    /**
     * Routes each response by type into coCap or coItem; any other result is ignored.
     */
    override fun handleResult(result: Any) {
        if (result is COCapResp) {
            this.coCap = result.coCap
        } else if (result is COItemResp) {
            this.coItem = result.coItem
        }
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        val item = coItem
        // Advanced rows need the loaded item, and each is added only when the capability declares
        // that field; a missing heartbeat value is formatted as 0.
        if (item != null && advancedMode) {
            if (coCap?.heartBeatInterval != null) {
                optionList.add(SettingItem(1, R.string.heart_beat_range_title, CommonUtils2.formatDuration(item.heartBeatInterval ?: 0).orEmpty()).apply {
                    count = 1501
                })
            }
            if (coCap?.exCommPacketLoss != null) {
                optionList.add(SettingItem(1, R.string.ax2_determine_offline_time, item.exCommPacketLoss?.toString().orEmpty()).apply {
                    count = 1502
                })
            }
        }
        (optionList.last() as SettingItem).selected = true

        // Test rows come after the last row has been marked selected, and only once a capability
        // is known; the EX detect flag is passed through from the capability.
        coCap?.let {
            addTestOptions(optionList, it.isSupportSignalTest, it.isSupportZoneTest, it.isSupportFindMe, it.isSupportEXDetect)
        }
    }

    /**
     * Sends the whole CO detector settings, as the other detector presenters do. On success the
     * settings are kept and the row shows its new value (its title); the waiting dialog closes
     * either way.
     */
    override fun handleCoDetector(coDetector: COItem, item: SettingItem) {
        activity.showWaitingDialog()
        val resp = COItemResp()
        resp.coItem = coDetector
        subscribeAsync(
            Axiom2HttpUtil.setCOItemConfig(deviceSerial, zoneNo2, resp),
            object : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {
                override fun onNext(t: BaseResponseStatusResp) {
                    item.value = item.title ?: ""
                    // Storing the sent object lets the next addCustomOptions call show the new
                    // values.
                    coItem = coDetector
                    activity.onDetectorSetSuccess()
                }

                override fun finally_() {
                    activity.dismissWaitingDialog()
                }
            }
        )
    }
}
