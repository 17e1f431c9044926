package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.DetectorSetObserver
import ezpm.devicesetting.ActionDispatcher

/**
 * Settings list presenter for an indoor dual-technology (PIR + microwave) detector zone. Its rows
 * carry the codes of IndoorDualTechnologyItemHandler (701 to 708). activity must be assigned before
 * the list is built or a setting is saved.
 */
class IndoorDualTechnologyPresenter(view: DetectorContract, zoneNo: Int) :
    DefendZoneSettingListPresenter(view, zoneNo) {

    lateinit var activity: DefendZoneSettingListActivity

    /**
     * Whether the advanced rows (sensitivity, distance, AND mode, trigger limits, heartbeat and
     * offline time) are shown; the LED row shows either way.
     */
    var advancedMode: Boolean = false

    override val view: DetectorContract
        get() = activity

    /**
     * The capability is read from the shared cache first and requested only on a miss. The item
     * config is always fetched.
     */
    override fun addDetectorOptions(requestList: ArrayList<Any>, detectorType: DetectorType?) {
        indoorDualTechnologyDetectorCap = (DeviceCapStore.capsByClassName[IndoorDualTechnologyDetectorCapResp::class.java.name]
                as IndoorDualTechnologyDetectorCapResp?)?.indoorDualTechnologyDetectorCap
        if (indoorDualTechnologyDetectorCap == null) {
            requestList.add(Axiom2HttpUtil.getIndoorDualTechnologyDetectorCap(deviceSerial))
        }
        requestList.add(Axiom2HttpUtil.getIndoorDualTechnologyDetectorItemConfig(deviceSerial, getZoneNo()))
    }

    override fun handleResult(result: Any) {
        if (result is IndoorDualTechnologyDetectorCapResp) {
            indoorDualTechnologyDetectorCap = result.indoorDualTechnologyDetectorCap
        } else if (result is IndoorDualTechnologyDetectorItemResp) {
            indoorDualTechnologyDetectorItem = result.indoorDualTechnologyDetector
        }
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        val item = indoorDualTechnologyDetectorItem ?: return
        val cap = indoorDualTechnologyDetectorCap
        // LED (701)
        if (item.isLEDEnabled != null) {
            optionList.add(ActionDispatcher.buildDefaultBooleanItem(701, R.string.ax2_LED, item.isLEDEnabled))
        }
        if (advancedMode) {
            // Sensitivity (703) and microwave detection distance (704)
            if (cap?.sensitivityLevel != null) {
                optionList.add(
                    ActionDispatcher.buildDescItem(
                        703, R.string.sensitivity_level_title, false,
                        getStringRes(SensitivityLevelEnum.getType(item.sensitivityLevel)?.resId)
                    )
                )
            }
            if (cap?.distance != null) {
                optionList.add(
                    ActionDispatcher.buildDescItem(
                        704, R.string.dt_microwave_sensitivity_label, false,
                        getFormattedString(R.string.ax2_length, item.distance ?: 0)
                    )
                )
            }
            // AND mode (705); its combined window (706) shows only while it is on.
            val andMode = item.alarmLogic == "and"
            if (item.alarmLogic != null) {
                optionList.add(ActionDispatcher.buildDefaultBooleanItem(705, R.string.pir_and_mode_label, andMode))
                if (andMode && cap?.combinedWithin != null) {
                    optionList.add(
                        ActionDispatcher.buildDescItem(
                            706, R.string.ax2_combined_time_interval, false,
                            CommonUtils2.formatDuration(item.combinedWithin ?: 0)
                        )
                    )
                }
            }
            // Trigger count limit (707), heartbeat (702), offline packet loss (708)
            if (cap?.triggerNumLimited != null) {
                optionList.add(SettingItem(1, R.string.ax2_trigger_num, item.triggerNumLimited?.toString() ?: "").apply {
                    count = 707
                })
            }
            if (cap?.heartBeatInterval != null) {
                optionList.add(SettingItem(1, R.string.heart_beat_range_title, CommonUtils2.formatDuration(item.heartBeatInterval ?: 0)).apply {
                    count = 702
                })
            }
            if (cap?.exCommPacketLoss != null) {
                optionList.add(SettingItem(1, R.string.ax2_determine_offline_time, item.exCommPacketLoss?.toString() ?: "").apply {
                    count = 708
                })
            }
        }
        // The last detector row closes its section before the bypass row is appended.
        optionList.lastOrNull()?.selected = true
        addBypassOption(optionList)
    }

    /**
     * Sends the whole detector settings; the observer stores them and shows the row's new value.
     */
    override fun handleIndoorDualTechnologyDetector(
        indoorDualTechnologyDetector: IndoorDualTechnologyDetectorItem,
        item: SettingItem
    ) {
        activity.showWaitingDialog()
        val resp = IndoorDualTechnologyDetectorItemResp()
        resp.indoorDualTechnologyDetector = indoorDualTechnologyDetector
        subscribeAsync(
            Axiom2HttpUtil.setIndoorDualTechnologyDetectorItemConfig(deviceSerial, getZoneNo(), resp),
            DetectorSetObserver(this, indoorDualTechnologyDetector, item, activity, 2)
        )
    }
}
