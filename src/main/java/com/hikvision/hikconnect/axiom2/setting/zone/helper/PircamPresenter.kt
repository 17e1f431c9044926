/*
 * Builds the settings rows for a PIR camera detector zone and saves edits back to the device.
 * addDetectorOptions queues a capability request and a current-config request, and handleResult
 * stores the replies in pircamCap and pircamItem. addCustomOptions then turns those two objects
 * into SettingItem rows, each tagged by a numeric count, and shows only the features the
 * capability reports. handlePircam sends an edited PircamItem back and leaves the reply to
 * DetectorSetObserver.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmSensitivityText

import app.text.AmModeText

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.PircamCap
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmSensitivityEnum
import app.detector.DetectorContract
import ezpm.devicesetting.ActionDispatcher
import ezpm.service.ServiceLocator
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.DetectorSetObserver

/**
 * showAdvanced decides whether the detector-type, sensitivity, picture, trigger, heartbeat and
 * offline rows appear, while the LED and buzzer rows appear either way.
 */
class PircamPresenter(
    internal val activity: DefendZoneSettingListActivity,
    private val zoneId: Int,
    private val showAdvanced: Boolean
) : DefendZoneSettingListPresenter(activity, zoneId) {

    /**
     * Resolved once at construction from the inherited deviceSerial, and read only by the
     * hasApMode check that gates the imagery-test row.
     */
    private val hcDeviceInfo = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).getHCDeviceInfo(deviceSerial)
    /**
     * Read once; the imagery-test row needs this to equal 2.
     */
    private val appType = (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).appType

    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int = zoneId

    /**
     * Adds the capability request before the config request; the type argument is not used.
     */
    override fun addDetectorOptions(list: ArrayList<Any>, type: DetectorType?) {
        list.add(
            Axiom2HttpUtil.getPircamCap(deviceSerial, zoneId))
        list.add(
            Axiom2HttpUtil.getPircamItemConfig(deviceSerial, zoneId))

    }

    /**
     * Reply types other than these two are ignored. A config reply also refreshes the detector
     * image from pirCamConnected, passing null when the reply holds no pircam.
     */
    override fun handleResult(result: Any) {
        when (result) {
            is PircamCapResp -> pircamCap = result.pircamCap
            is PircamItemResp -> {
                pircamItem = result.pircam
                result.pircam.run {
                    activity.updateDetectorImage(this?.pirCamConnected)
                }
            }
        }
    }

    /**
     * Rows that read pircamCap or pircamItem are left out while either is still null, so this
     * should run after both replies have been handled.
     */
    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        val zoneConfigResp = this.zoneConfigResp

        if (zoneConfigResp != null && showAdvanced) {
            // If the arm-mode row is missing (-1) or sits at index 0, this falls back to the row
            // whose count is 21. Example: arm mode at index 3 makes addIndex 4. If neither row is
            // found, addIndex becomes 0 and the row goes to the top.
            var indexOfWiringMode =
                optionList.indexOfFirst { it.code == R.string.ax2_arm_mode }
            if (indexOfWiringMode <= 0)
                indexOfWiringMode =
                    optionList.indexOfFirst { it.count == 21 }
            val addIndex = indexOfWiringMode + 1

            // Only wired zones get the detector-type row (id 1742), inserted just after the row
            // found above.
            if ("wired" == zoneConfigResp.zoneAttrib) {
                optionList.add(addIndex, ActionDispatcher.buildValueItem(
                        1742,
                        R.string.host_detector_type,
                        DetectorType.getDetectorTypeStr(activity, zoneConfigResp.detectorType)))
            }
        }

        // With no current config loaded, none of the detector-specific rows below are added.
        pircamItem?.let {
            if (showAdvanced) {
                pircamCap?.sensitivityLevel?.opt?.let { opt ->
                    if (opt.isNotEmpty()) {
                        // Maps the stored level to a string resource, and shows an empty value
                        // when the level has no match.
                        optionList.add(SettingItem(1, R.string.sensitivity_level_title,
                                getStringRes(SensitivityLevelEnum.getType(it.sensitivityLevel)?.resId) ?: "", false, "").apply { count = 302
                            })
                    }
                }
                // Unlike the other rows, this one only needs the option list to exist, not to be
                // non-empty.
                pircamCap?.antiMaskingEnabled?.opt?.let { opt ->
                    optionList.add(SettingItem(2, R.string.ax2_detector_anti_masking_enabled,
                        if (it.antiMaskingEnabled == true) "on" else "off", false, "").apply { count = 310 })
                }
                // A null enabled flag counts as off. The anti-masking sub-rows are appended at the
                // current end, right after the anti-masking switch.
                if(it.antiMaskingEnabled ?: false){
                    addAmOptions(it, pircamCap, optionList, optionList.size)
                }
                pircamCap?.picColorResolution?.opt?.let { opt ->
                    if (opt.isNotEmpty() && it.picColorResolution != null) {
                        optionList.add(
                            SettingItem(
                                1,
                                R.string.ax2_pic_resolution,
                                it.picColorResolution ?: "",
                                false,
                                ""
                            ).apply { count = 303 })
                    }
                }
                // The row stays visible but is disabled when the capability gives no count range
                // for the current resolution.
                pircamCap?.picNum?.let { row ->
                    if (it.picNum != null) {
                        it.picColorResolution.run {
                            // The double negation leaves hasPicNumRange's result unchanged.
                            val supportPicNum = !(!hasPicNumRange(it.picColorResolution))
                            optionList.add(SettingItem(1, R.string.ax2_pic_capture_count,
                                it.picNum.toString(), false, "").apply {  count = 304
                                enabled = supportPicNum
                            })
                        }
                    }
                }

                pircamCap?.triggerTime?.opt?.let { opt ->
                    if (opt.isNotEmpty() && it.triggerTime != null) {
                        optionList.add(
                            SettingItem(
                                1,
                                R.string.ax2_trigger_time,
                                CommonUtils2.formatDuration(it.triggerTime ?: 0) ?: "",
                                false,
                                ""
                            ).apply {
                                count = 306
                                // The trigger-time row is pre-checked when the capture count is 0.
                                if (it.picNum == 0) {
                                    checked = true
                                }
                            })
                    }
                }

            }

            // The LED and buzzer rows depend only on the capability and ignore showAdvanced.
            pircamCap?.LEDEnable?.opt?.let { opt ->
                if (opt.isNotEmpty()) {
                    optionList.add(SettingItem(2, R.string.ax2_LED,
                        if (it.LEDEnable == true) "on" else "off", false, "").apply { count = 307 })
                }
            }
            pircamCap?.buzzerEnabled?.opt?.let { opt ->
                if (opt.isNotEmpty()) {
                    optionList.add(SettingItem(2, R.string.ax2_alarm_buzzer,
                        if (it.buzzerEnabled == true) "on" else "off", false, "").apply { count = 309 })
                }
            }



            if (showAdvanced) {
                // Only the presence of a maximum in the capability decides whether this row
                // appears.
                if (pircamCap?.triggerNum?.max != null) {
                    optionList.add(SettingItem(1, R.string.ax2_trigger_num,
                        it.triggerNum?.toString() ?: "", false, "").apply { count = 305 })
                }
                pircamCap?.heartBeatInterval?.opt?.let { opt ->
                    if (opt.isNotEmpty()) {
                        optionList.add(
                            SettingItem(
                                1,
                                R.string.heart_beat_range_title,
                                CommonUtils2.formatDuration(it.heartBeatInterval ?: 0) ?: "",
                                false,
                                ""
                            ).apply {
                                count = 308
                            })
                    }
                }
                if (pircamCap?.exCommPacketLoss != null) {
                    optionList.add(SettingItem(1, R.string.ax2_determine_offline_time,
                        it.exCommPacketLoss?.toString().orEmpty(), false, "").apply { count = 315 })
                }
            }

        }
        // Marks whatever row is last at this point. The final statement marks the new last row
        // again after more rows are appended, so two rows can end up selected.
        optionList.last().selected = true

        pircamCap?.let {
            // Signal-test, zone-test and find-me rows are added only once the capability is known,
            // each following its own flag.
            addTestOptions(optionList, it.isSupportSignalTest, it.isSupportZoneTest, it.isSupportFindMe, null)
        }


        // A null capability does not block the bypass row; only an explicit true flag does.
        if (pircamCap?.isNotSupportByPass != true) {
            addBypassOption(optionList)
        }
        if (hostConfigCapResp?.HostConfigCap?.isSupportCtrlPircamCapture == true
            && hostConfigCapResp?.HostConfigCap?.isSupportSearchPircamCaptureResult == true
            && appType == 2 && hcDeviceInfo?.hasApMode != true) {
            // An unknown connection state (null) still shows the imagery-test row, so only a
            // reported disconnect hides it.
            if (pircamItem?.pirCamConnected != false) {
                optionList.add(
                    ActionDispatcher.buildStatusItem(
                        15,
                        R.string.ax2_imagery_test,
                        R.drawable.icon_manual_capture_ax2
                    ))
            }

        }

        // Makes the final row of the finished list the selected one.
        optionList.last().selected = true
    }

    /**
     * 抓拍设置anti-masking子选项
     */
    fun addAmOptions(pircamItem: PircamItem, pircamCap: PircamCap?, list: MutableList<SettingItem>, startIndex: Int) {
        var addIndex = startIndex

        pircamCap?.amMode?.opt?.let {
            if (it.isNotEmpty()) {
                list.add(addIndex, SettingItem(1, R.string.ax2_detector_am_mode,
                    AmModeText.localizeAmMode(activity, pircamItem.aMMode) ?: "", false, "").apply { count = 311 })
                addIndex++
            }
        }



        pircamCap?.amPulseInterval?.opt?.let {
            if (it.isNotEmpty()) {
                list.add(addIndex, SettingItem(1, R.string.ax2_detector_am_pulse_interval,
                    CommonUtils2.formatDurationOrEmpty(pircamItem.aMPulseInterval) ?: "", false, "").apply { count = 314 })
                addIndex++
            }
        }

        pircamCap?.amDelayTime?.opt?.let {
            if (it.isNotEmpty()) {
                list.add(addIndex, SettingItem(1, R.string.ax2_detector_am_delay_time,
                    CommonUtils2.formatDurationOrEmpty(pircamItem.aMDelayTime) ?: "", false, "").apply { count = 312 })
                addIndex++
            }
        }

        pircamCap?.amSensitivity?.opt?.let {
            if (it.isNotEmpty()) {
                // Last insertion, so addIndex is not advanced afterward.
                list.add(addIndex, SettingItem(1, R.string.ax2_detector_am_sensitivity,
                    AmSensitivityText.localizeAmSensitivity(activity, pircamItem.aMSensitivity) ?: "", false, "").apply { count = 313 })
            }
        }
    }

    /**
     * 保存配置
     */
    override fun handlePircam(pircam: PircamItem, item: SettingItem) {
        // The waiting dialog is shown before the request is subscribed. Closing it and updating
        // the item are left to the observer.
        activity.showWaitingDialog()

        // The edited item is wrapped in a PircamItemResp, because setPircamItemConfig takes the
        // response type as its body.
        val httpUtil = Axiom2HttpUtil.setPircamItemConfig(deviceSerial, zoneId, PircamItemResp().apply {
            this.pircam = pircam
        })
            subscribeAsync(
            httpUtil,
            DetectorSetObserver(item, pircam, this, activity, 6))

    }

    /**
     * Picks the capability count range by the first resolution substring that matches, checked in
     * the order 160, 320, 640, 1280, 1920. Example: a value containing 640 but neither 160 nor 320
     * selects picNum640. A null resolution, a value matching none of these, a null capability or a
     * null range all give false.
     */
    fun hasPicNumRange(picColorResolution: String?): Boolean{
        return when {
            picColorResolution == null -> null
            picColorResolution.contains("160") -> pircamCap?.picNum?.picNum160
            picColorResolution.contains("320") -> pircamCap?.picNum?.picNum320
            picColorResolution.contains("640") -> pircamCap?.picNum?.picNum640
            picColorResolution.contains("1280") -> pircamCap?.picNum?.picNum1280
            picColorResolution.contains("1920") -> pircamCap?.picNum?.picNum1920
            else -> null
        } != null

    }
}
