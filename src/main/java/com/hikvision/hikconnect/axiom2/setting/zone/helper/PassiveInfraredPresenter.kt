/*
 * Builds the settings screen for a passive infrared detector zone and writes its changes back.
 * addDetectorOptions queues the capability and item-config requests, and handleResult stores
 * either response type into the shared passiveInfraredDetectorCap and passiveInfraredDetectorItem
 * fields. addCustomOptions then reads both fields to decide which rows appear.
 * handlePassiveInfraredDetector sends an edited item for zoneId. The activity field must be
 * assigned before view is read or a change is saved.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.zone.callback.DetectorSetObserver
import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import io.reactivex.Observable

/**
 * 被动红外探头Presenter
 */
class PassiveInfraredPresenter(activity: DetectorContract, id: Int) : DefendZoneSettingListPresenter(activity, id) {
    /**
     * Separate from the constructor's activity argument; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: DefendZoneSettingListActivity
    /**
     * Defaults to 0 and is used as the zone in getZoneNo and in every request below, so it must be
     * set before those calls.
     */
    @JvmField
    var zoneId: Int = 0
    @JvmField
    var advancedMode: Boolean = false

    override fun getZoneNo(): Int = zoneId

    /**
     * The item config is always queued, but the capability request is skipped once both it and
     * hostConfigCapResp are known.
     */
    override fun addDetectorOptions(list: ArrayList<Any>, type: DetectorType?) {
        // take the cached capability, request it when it is missing or the host config is unknown
        val data = DeviceCapStore.capsByClassName[PassiveInfraredDetectorCapResp::class.java.name] as IsapiData?
        passiveInfraredDetectorCap = if (data != null) (data as PassiveInfraredDetectorCapResp).passiveInfraredDetectorCap else null
        // With hostConfigCapResp null, the safe call below gives null, which is not true, so the
        // capability is requested without a zone.
        if (passiveInfraredDetectorCap == null || hostConfigCapResp == null) {
            // hosts supporting a single detector capability are queried per zone
            if (hostConfigCapResp?.HostConfigCap?.isSptSinglePassiveInfraredDetector == true) {
                list.add(Axiom2HttpUtil.getPassiveInfraredDetectorCap(deviceSerial, zoneId) as Observable<Any>)
            } else {
                list.add(Axiom2HttpUtil.getPassiveInfraredDetectorCap(deviceSerial, null) as Observable<Any>)
            }
        }
        list.add(Axiom2HttpUtil.getPassiveInfraredDetectorItemConfig(deviceSerial, zoneId) as Observable<Any>)
    }

    /**
     * Results of any other type are ignored.
     */
    override fun handleResult(result: Any) {
        when (result) {
            is PassiveInfraredDetectorCapResp -> {
                passiveInfraredDetectorCap = result.passiveInfraredDetectorCap
            }
            is PassiveInfraredDetectorItemResp -> {
                passiveInfraredDetectorItem = result.passiveInfraredDetector
            }
        }
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        // Read once so the whole list is built under one mode even if the flag changes meanwhile.
        val advanced = advancedMode
        // When no item config has arrived, none of the detector rows below are added.
        passiveInfraredDetectorItem?.let { passiveInfraredDetectorItem ->
            //灵敏度
            if (passiveInfraredDetectorCap?.sensitivityLevel != null) {
                if (advanced) {
                    // Text is empty when the level maps to no enum entry or no string.
                    optionList.add(SettingItem(1, R.string.sensitivity_level_title, getStringRes(
                            SensitivityLevelEnum.getType(passiveInfraredDetectorItem.sensitivityLevel)?.resId) ?: "", false, "").apply { count = 501 })
                }
            }
            //LED指示灯
            if (passiveInfraredDetectorCap?.lEDEnabled != null) {
                optionList.add(SettingItem(2, R.string.ax2_LED, if (passiveInfraredDetectorItem.LEDEnabled == true) "on" else "off", false, "").apply { count = 502 })
            }
            //蜂鸣器
            if (passiveInfraredDetectorCap?.buzzerEnabled != null) {
                optionList.add(SettingItem(2, R.string.ax2_alarm_buzzer, if (passiveInfraredDetectorItem.buzzerEnabled == true) "on" else "off", false, "").apply { count = 510 })
            }
            if (advanced) {
                //最高报警次数
                if (passiveInfraredDetectorCap?.triggerNumLimited != null) {
                    optionList.add(SettingItem(1, R.string.ax2_trigger_num, passiveInfraredDetectorItem.triggerNumLimited?.toString() ?: "", false, "").apply { count = 509 })
                }
                //检测器自动检测间隔时间
                if (passiveInfraredDetectorCap?.heartBeatInterval != null) {
                    // A missing interval is formatted as 0.
                    optionList.add(SettingItem(1, R.string.heart_beat_range_title, CommonUtils2.formatDuration(passiveInfraredDetectorItem.heartBeatInterval
                            ?: 0) ?: "", false, "").apply { count = 503 })
                }
                // 无线丢包数阈值
                if (passiveInfraredDetectorCap?.exCommPacketLoss != null) {
                    optionList.add(SettingItem(1, R.string.ax2_determine_offline_time, passiveInfraredDetectorItem.exCommPacketLoss?.toString().orEmpty(), false, "").apply {
                        count = 511
                    })
                }
            }
        }
        // Marks the last row added so far, before the test and bypass rows that follow.
        optionList.last().selected = true
        // Test options are added only when the capability is known.
        passiveInfraredDetectorCap?.apply { addTestOptions(optionList, isSupportSignalTest, isSupportZoneTest, isSupportFindMe, null) }
        addBypassOption(optionList)
    }


    override fun handlePassiveInfraredDetector(passiveInfraredDetector: PassiveInfraredDetectorItem, item: SettingItem) {
        // The dialog is shown before the request is subscribed; the observer is given the row,
        // this presenter, the new item and the activity.
        activity.showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.setPassiveInfraredDetectorItemConfig(deviceSerial, zoneId, PassiveInfraredDetectorItemResp().apply {
            this.passiveInfraredDetector = passiveInfraredDetector
        }), DetectorSetObserver(item, this, passiveInfraredDetector, activity, 5))
    }

    /**
     * Returns the lateinit field, not the constructor argument.
     */
    override val view: DetectorContract
        get() = activity

}
