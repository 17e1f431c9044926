/*
 * Builds and saves the settings rows for a curtain infrared detector zone. addDetectorOptions
 * queues a capability request and an item request; handleResult stores the responses in
 * curtainInfraredDetectorCap and curtainInfraredDetectorItem. addCustomOptions reads both, plus
 * the per-model node capability that getCurtainNodeCap selects from the item's
 * curtainDetectorType, to choose which rows appear, while advancedMode hides or shows the tuning
 * rows. handleCurtainInfraredDetector sends an edited item and hands the response to
 * DetectorSetObserver. activity and zoneNo3 must be assigned before any of this runs.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.detector.DetectorContract
import app.text.AmModeText
import app.text.AmSensitivityText
import app.text.DirectionText
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.DetectorSetObserver
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.R3BaseCurtainNodeCap
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

class CurtainInfraredPresenter(detectorContract: DetectorContract, zoneNo: Int) :
        DefendZoneSettingListPresenter(detectorContract, zoneNo) {
    /**
     * Used for localizing values, the waiting dialog and as the view; reading it before assignment
     * throws.
     */
    lateinit var activity: DefendZoneSettingListActivity
    /**
     * Zone for every request here and the value getZoneNo returns; it defaults to 0.
     */
    var zoneNo3: Int = 0
    /**
     * When false, only the LED, test and bypass rows are added.
     */
    var advancedMode: Boolean = false

    override fun addDetectorOptions(list: ArrayList<Any>, type: DetectorType?) {
        val zoneNo = zoneNo3
        val deviceSerial = deviceSerial
        // No cache is consulted: both requests are queued on every call, capability first.
        var cap = Axiom2HttpUtil.getCurtainInfraredDetectorCapNew(deviceSerial, zoneNo)
        list.add(cap)
        val item = Axiom2HttpUtil.getCurtainInfraredDetectorItemConfig(deviceSerial, zoneNo)
        list.add(item)
    }

    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int {
        return zoneNo3
    }

    /**
     * Results of any other type are ignored.
     */
    override fun handleResult(result: Any) {
        if (result is CurtainInfraredDetectorCapResp) {
            this.curtainInfraredDetectorCap = result.curtainInfraredDetectorCap
        } else if (result is CurtainInfraredDetectorItemResp) {
            this.curtainInfraredDetectorItem = result.curtainInfraredDetector
        }
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        val activity = activity
        val advancedMode = advancedMode
        val item = curtainInfraredDetectorItem
        // Nothing at all is added until the item has arrived, not even the LED, test or bypass
        // rows.
        if (item != null) {
            if (advancedMode) {
                // The node capability is null for unknown detector types, which skips every
                // node-based row below.
                val curtainNodeCap = getCurtainNodeCap()
                if (curtainNodeCap?.pirSensitivity?.opt?.isNotEmpty() == true) {
                    optionList.add(SettingItem(1, R.string.ax2_status_label_pir_sensitivity,
                            SensitivityLevelEnum.getTypeDesc(activity!!, item.pirSensitivity).orEmpty()).apply {
                        count = 608
                    })
                }
                if (curtainNodeCap?.directionIdentification?.opt?.isNotEmpty() == true) {
                    optionList.add(SettingItem(1, R.string.ax2_detector_direction_identification, DirectionText.localizeDirection(activity!!, item.directionIdentification).orEmpty()).apply {
                        count = 604
                    })
                }
                if (curtainNodeCap?.microwaveSensitivity?.opt?.isNotEmpty() == true) {
                    optionList.add(SettingItem(1,
                            R.string.dt_microwave_sensitivity_label,
                            getFormattedString(R.string.ax2_length, item.microwaveSensitivity)
                                    .orEmpty()).apply {
                        count = 607
                    })
                }
                if (curtainNodeCap?.antiMaskingEnabled?.opt != null) {
                    // On/off rows use type 2 with "on" or "off" text, while value rows use type 1.
                    optionList.add(SettingItem(2,
                            R.string.ax2_detector_anti_masking_enabled,
                            if (item.antiMaskingEnabled == true) "on" else "off").apply {
                        count = 605
                    })
                }
                // This depends only on the item's current switch state, not on the capability.
                // Passing the current size as start makes the anti-masking rows follow straight
                // after the switch row.
                if (item.antiMaskingEnabled == true) {
                    addAmOptions(item, curtainNodeCap, optionList, optionList.size)
                }
            }
            // Shown in both modes whenever the capability declares LEDEnabled.
            if (curtainInfraredDetectorCap?.LEDEnabled != null) {
                optionList.add(SettingItem(2,
                        R.string.ax2_LED,
                        if (item.LEDEnabled == true) "on" else "off").apply {
                    count = 601
                })
            }
            if (advancedMode) {
                if (curtainInfraredDetectorCap?.triggerNumLimited != null) {
                    // A null trigger limit shows as an empty value.
                    optionList.add(SettingItem(1, R.string.ax2_trigger_num, (item.triggerNumLimited?.toString()
                            ?: "")).apply {
                        count = 603
                    })
                }
                if (curtainInfraredDetectorCap?.heartBeatInterval != null) {
                    // A missing heartbeat interval is formatted as 0.
                    optionList.add(SettingItem(1, R.string.heart_beat_range_title, CommonUtils2.formatDuration(item.heartBeatInterval
                            ?: 0).orEmpty()).apply {
                        count = 602
                    })
                }
                if (curtainInfraredDetectorCap?.exCommPacketLoss != null) {
                    optionList.add(SettingItem(1, R.string.ax2_determine_offline_time, item.exCommPacketLoss?.toString().orEmpty()).apply {
                        count = 612
                    })
                }
            }
            (optionList.last() as SettingItem).selected = true
            // Test rows are added after the selected row; the fourth support flag is passed as
            // null because this capability supplies none.
            curtainInfraredDetectorCap?.let {
                addTestOptions(optionList, it.isSupportSignalTest, it.isSupportZoneTest, it.isSupportFindMe, null)
            }
            // Bypass is always the final option.
            addBypassOption(optionList)
        }
    }

    override fun handleCurtainInfraredDetector(curtainInfraredDetector: CurtainInfraredDetectorItem, item: SettingItem) {
        // Throws if activity was never assigned, before any request is made.
        val activity = activity!!
        activity.showWaitingDialog()
        val zoneNo = zoneNo3
        val deviceSerial = deviceSerial
        val resp = CurtainInfraredDetectorItemResp()
        resp.curtainInfraredDetector = curtainInfraredDetector
        // The whole item is written for zoneNo3, wrapped in the same response type that
        // handleResult reads.
        val config = Axiom2HttpUtil.setCurtainInfraredDetectorItemConfig(deviceSerial, zoneNo, resp)
        // DetectorSetObserver gets the row, this presenter, the sent item and the activity so it
        // can handle the reply.
        subscribeAsync(config, DetectorSetObserver(item, this, curtainInfraredDetector, activity, 0))
    }

    // Inserts the anti-masking options one after another, starting at the given position
    fun addAmOptions(item: CurtainInfraredDetectorItem, curtainNodeCap: R3BaseCurtainNodeCap?, list: MutableList<SettingItem>, start: Int) {
        val activity = activity
        // index moves past each inserted row, so the rows keep the order mode, pulse interval,
        // delay time, sensitivity. For example, start 5 with only mode and delay supported puts
        // them at 5 and 6.
        var index = start
        if (curtainNodeCap?.AMMode?.opt?.isNotEmpty() == true) {
            list.add(index, SettingItem(1, R.string.ax2_detector_am_mode, AmModeText.localizeAmMode(activity!!, item.AMMode).orEmpty()).apply {
                count = 609
            })
            index += 1
        }
        if (curtainNodeCap?.AMPulseInterval?.opt?.isNotEmpty() == true) {
            // Pulse interval and delay time are formatted as durations, or left empty when absent.
            list.add(index, SettingItem(1, R.string.ax2_detector_am_pulse_interval, CommonUtils2.formatDurationOrEmpty(item.AMPulseInterval).orEmpty()).apply {
                count = 606
            })
            index += 1
        }
        if (curtainNodeCap?.AMDelayTime?.opt?.isNotEmpty() == true) {
            list.add(index, SettingItem(1, R.string.ax2_detector_am_delay_time, CommonUtils2.formatDurationOrEmpty(item.AMDelayTime).orEmpty()).apply {
                count = 610
            })
            index += 1
        }
        // Sensitivity is the last possible insert, so index is not advanced after it.
        if (curtainNodeCap?.AMSensitivity?.opt?.isNotEmpty() == true) {
            list.add(index, SettingItem(1, R.string.ax2_detector_am_sensitivity, AmSensitivityText.localizeAmSensitivity(activity!!, item.AMSensitivity).orEmpty()).apply {
                count = 611
            })
        }
    }

    /**
     * Only the two exact type strings match; any other type, or an item that has not loaded yet,
     * yields null.
     */
    fun getCurtainNodeCap(): R3BaseCurtainNodeCap? {
        val item = curtainInfraredDetectorItem
        return when {
            item?.curtainDetectorType == "R3PIRCurtain" -> curtainInfraredDetectorCap?.r3PIRCurtainNode
            item?.curtainDetectorType == "R3DTAMCurtain" -> curtainInfraredDetectorCap?.r3DTAMCurtainNode
            else -> null
        }
    }
}
