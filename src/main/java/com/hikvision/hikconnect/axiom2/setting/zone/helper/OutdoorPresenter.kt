/*
 * Builds the settings rows for one outdoor detector zone and sends edits of its configuration back
 * to the device. addDetectorOptions queues a capability request and a config request. handleResult
 * stores each reply in outdoorCapResp or outdoorResp, which are shared with the superclass.
 * addCustomOptions then reads both: a row is added only where the capability reply offers that
 * field, and several rows also need isSupport. handleOutdoor posts an edited OutdoorResp, so both
 * replies must have arrived before the list is built, or most rows are skipped.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmSensitivityText

import app.text.AmModeText

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmSensitivityEnum
import app.util4.CommonUtils2
import ezpm.devicesetting.ActionDispatcher.Companion.buildDefaultBooleanItem
import ezpm.devicesetting.ActionDispatcher.Companion.buildDescItem
import ezpm.devicesetting.ActionDispatcher.Companion.buildStatusItem
import ezpm.service.ServiceLocator
import app.zone.callback.DetectorSetObserver
import app.text.SettingItem
import app.detector.DetectorContract
import io.reactivex.Observable

/**
 * Presenter for an outdoor detector zone. isSupport decides whether the sensitivity, microwave,
 * anti-masking, picture, trigger, heartbeat, offline-time and trigger-count rows may appear at
 * all.
 */
class OutdoorPresenter(
    internal val activity: DefendZoneSettingListActivity,
    zoneNo: Int,
    private val isSupport: Boolean
) : DefendZoneSettingListPresenter(activity,zoneNo) {

    /**
     * Looked up once at construction with the superclass's deviceSerial. It is read only for
     * hasApMode when deciding on the imagery test row.
     */
    private val hcDeviceInfo = ServiceLocator.getService(Axiom2Service::class.java).getHCDeviceInfo(deviceSerial)
    /**
     * Compared against 2 to gate the imagery test row.
     */
    private val appType = ServiceLocator.getService(Axiom2Service::class.java).appType

    /**
     * Capability is queued before config; both are cast to Observable<Any> so they fit the shared
     * list. Each reply is later routed by its type in handleResult.
     */
    override fun addDetectorOptions(options: ArrayList<Any>, detectorType: DetectorType?) {
        options.add(Axiom2HttpUtil.getOutdoorCapNew(deviceSerial, zoneNo) as Observable<Any>)
        options.add(Axiom2HttpUtil.getOutdoorConfig(deviceSerial, zoneNo) as Observable<Any>)
    }

    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int {
        return zoneNo
    }

    /**
     * Dispatches on the runtime type of each reply and ignores any other type. A later reply of
     * the same type replaces the stored one.
     */
    override fun handleResult(option: Any){
        if (option is OutdoorCapResp) {
            outdoorCapResp = option

        } else if (option is OutdoorResp) {
            outdoorResp = option
            // The detector image follows the camera-connected flag from the config reply.
            activity.updateDetectorImage(option.pirCamConnected)
        }

    }

    /**
     * Rows are appended in a fixed order, and each row's count acts as its id. After the config
     * block, whatever row is last is marked selected, so the list must not be empty at that point,
     * or last() throws NoSuchElementException.
     */
    override fun addCustomOptions(options: MutableList<SettingItem>) {
        // Without a config reply, none of the rows in this block are added.
        outdoorResp?.let { outdoor ->

            if (isSupport) {
                // resId is null when the level does not map to a SensitivityLevelEnum entry, and
                // that null is what reaches getStringRes.
                val smL = SensitivityLevelEnum.getType(outdoor.pirSensitivity)?.resId
                options.add(
                    buildDescItem(
                        1602,
                        R.string.sensitivity_level_title,
                        false,
                        getStringRes(smL)
                    )
                )

                // Shown only when the capability lists at least one microwave option; a missing
                // value displays as 0.
                if ((outdoorCapResp?.microwaveSensitivity?.opt?.size ?: 0) > 0)
                    options.add(
                        buildDescItem(
                            1603,
                            R.string.dt_microwave_sensitivity_label,
                            false,
                            getFormattedString(
                                R.string.ax2_length,
                                outdoor.microwaveSensitivity ?: 0
                            )
                        )
                    )
                // The toggle needs only a non-null option list, so an empty list still shows it.
                outdoorCapResp?.antiMaskingEnabled?.opt?.let {
                    options.add(
                        buildDefaultBooleanItem(
                            1604,
                            R.string.ax2_detector_anti_masking_enabled,
                            outdoor.antiMaskingEnabled
                        )
                    )
                }

                // position is options.size, so the anti-masking rows land directly after the
                // toggle (or after the microwave or sensitivity row when the toggle is absent) and
                // before the resolution row. For example, with 4 rows present they go in at
                // indices 4, 5 and onward.
                if (outdoor.antiMaskingEnabled == true) {
                    addAmOptions(outdoor, outdoorCapResp, options, options.size)
                }

                // Both a non-empty capability list and a stored value are needed; the "" fallback
                // only satisfies the type.
                if ((outdoorCapResp?.imageResolution?.opt?.isNotEmpty() == true) && outdoor.imageResolution != null) {
                    options.add(
                        buildDescItem(
                            1606,
                            R.string.ax2_pic_resolution,
                            false,
                            outdoor.imageResolution ?: ""
                        )
                    )
                }

                // Unlike resolution, this only needs the capability object to be non-null; its
                // option list is not checked.
                if (outdoorCapResp?.picNum != null && outdoor.picNum != null) {
                    options.add(
                        buildDescItem(
                            1607,
                            R.string.ax2_pic_capture_count,
                            false,
                            outdoor.picNum?.toString() ?: ""
                        )
                    )
                }
                if ((outdoorCapResp?.triggerInterval?.opt?.isNotEmpty() == true) && outdoor.triggerInterval != null) {
                    val triggerTimeItem = buildDescItem(
                        1608,
                        R.string.ax2_trigger_time,
                        false,
                        CommonUtils2.formatDuration(outdoor.triggerInterval ?: 0)
                    )
                    // A picture count of exactly 0 marks the trigger-time row as checked; a null
                    // count does not.
                    if (outdoor.picNum == 0) {
                        triggerTimeItem.checked = true
                    }
                    options.add(triggerTimeItem)
                }
            }
            // The LED and buzzer rows depend only on capability, not on isSupport. A null enabled
            // flag shows as "off".
            if (outdoorCapResp?.LEDEnabled != null) {
                options.add(
                    SettingItem(
                        2,
                        R.string.ax2_LED,
                        if (outdoor.LEDEnabled == true) {
                            "on"
                        } else {
                            "off"
                        }, false, ""
                    ).also {
                        it.count = 1611
                    })
            }
            if (outdoorCapResp?.buzzerEnabled != null) {
                options.add(
                    SettingItem(
                        2,
                        R.string.ax2_alarm_buzzer,
                        if (outdoor.buzzerEnabled == true) {
                            "on"
                        } else {
                            "off"
                        }, false, ""
                    ).also {
                        it.count = 1609
                    })
            }
            if (isSupport) {
                // The heartbeat value is formatted as a duration, with a null interval treated as
                // 0.
                if (outdoorCapResp?.heartBeatInterval != null) {
                    options.add(
                        SettingItem(
                            1,
                            R.string.heart_beat_range_title,
                            CommonUtils2.formatDuration(outdoor.heartBeatInterval ?: 0)
                                ?: "", false, ""
                        ).also {
                            it.count = 1601
                        })
                }
                if (outdoorCapResp?.exCommPacketLoss != null) {
                    options.add(
                        SettingItem(
                            1,
                            R.string.ax2_determine_offline_time,
                            outdoor.exCommPacketLoss?.toString() ?: "", false, ""
                        ).also {
                            it.count = 1616
                        })
                }
                if (outdoorCapResp?.triggerNum != null) {
                    options.add(
                        SettingItem(
                            1,
                            R.string.ax2_trigger_num,
                            outdoor.triggerNum?.toString() ?: "", false, ""
                        ).also {
                            it.count = 1610
                        })
                }
            }
        }
        (options.last() as SettingItem).selected = true
        // Copied to a local so the nullable property can be smart-cast. The test rows then follow
        // the support flags of the capability reply.
        val testItem = outdoorCapResp
        if(testItem != null){
            addTestOptions(options,testItem.isSupportSignalTest,testItem.isSupportZoneTest,testItem.isSupportFindMe,null)
        }
        // The bypass row is added whether or not any reply is present.
        addBypassOption(options)

        // The imagery test row needs both host capture capabilities, appType 2, a device without
        // hasApMode, and a camera flag that is not false. A null flag counts as connected.
        if (hostConfigCapResp?.HostConfigCap?.isSupportCtrlPircamCapture == true) {
            if (hostConfigCapResp?.HostConfigCap?.isSupportSearchPircamCaptureResult == true) {
                if (appType == 2) {
                    if (hcDeviceInfo?.hasApMode == true) {
                    } else {
                        if(outdoorResp?.pirCamConnected != false){
                            options.add(buildStatusItem(15, R.string.ax2_imagery_test, R.drawable.icon_manual_capture_ax2))
                        }
                    }
                }
            }
        }
    }

    /**
     * The waiting dialog is shown before the request is subscribed. The observer gets the tapped
     * item and the edited reply along with the constant 3.
     */
    override fun handleOutdoor(outdoorResp: OutdoorResp, item: SettingItem) {
        activity.showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.setOutdoorConfig(deviceSerial, zoneNo, outdoorResp),
            DetectorSetObserver(item, outdoorResp, this, activity, 3))
    }

    // Inserts the anti-masking options one after another, starting at the given position.
    fun addAmOptions(resp: OutdoorResp, capResp: OutdoorCapResp?, options: MutableList<SettingItem>, position: Int) {
        // Each present capability inserts its row at insertPosition and then advances by one,
        // keeping the order mode, pulse interval, delay, sensitivity. For example, from position 5
        // with mode absent, the pulse row goes to 5, delay to 6 and sensitivity to 7.
        var insertPosition = position
        if (capResp?.AMMode?.opt?.isNotEmpty() == true) {
            // The next index is taken before the insert, which is the same as incrementing
            // afterwards.
            val tempPosition = insertPosition + 1
            options.add(
                insertPosition,
                SettingItem(
                    1,
                    R.string.ax2_detector_am_mode,
                    AmModeText.localizeAmMode(activity, resp.AMMode) ?: "",
                    false,
                    ""
                ).also { it.count = 1613 })
            insertPosition = tempPosition
        }
        if (capResp?.AMPulseInterval?.opt?.isNotEmpty() == true) {
            val tempPosition = insertPosition + 1
            options.add(
                insertPosition,
                SettingItem(
                    1,
                    R.string.ax2_detector_am_pulse_interval,
                    CommonUtils2.formatDurationOrEmpty(resp.AMPulseInterval) ?: "",
                    false,
                    ""
                ).also { it.count = 1605 })
            insertPosition = tempPosition
        }
        if (capResp?.AMDelayTime?.opt?.isNotEmpty() == true) {
            val tempPosition = insertPosition + 1
            options.add(
                insertPosition,
                SettingItem(
                    1,
                    R.string.ax2_detector_am_delay_time,
                    CommonUtils2.formatDurationOrEmpty(resp.AMDelayTime) ?: "",
                    false,
                    ""
                ).also { it.count = 1614 })
            insertPosition = tempPosition
        }
        // Sensitivity is the last row inserted, so the position is not advanced again.
        if (capResp?.AMSensitivity?.opt?.isNotEmpty() == true) {
            options.add(
                insertPosition,
                SettingItem(
                    1,
                    R.string.ax2_detector_am_sensitivity,
                        AmSensitivityText.localizeAmSensitivity(activity, resp.AMSensitivity) ?: "",
                    false,
                    ""
                ).also { it.count = 1615 })
        }
    }
}
