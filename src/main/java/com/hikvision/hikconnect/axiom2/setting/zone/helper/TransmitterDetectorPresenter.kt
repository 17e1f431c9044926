/*
 * Builds and handles the setting list for a zone detector wired through a transmitter module on an
 * alarm host. addDetectorOptions queues a capability request, and handleResult keeps its
 * TransmitterExternalDetectorCapResp. addCustomOptions reads that response with the inherited
 * zoneConfigResp and zoneCapInfo and inserts module rows, each tagged by a numeric count.
 * onOptionItemChanged handles edits to those rows: it updates the detector type, posts EventBus
 * events for dual zone changes, and adds or removes anti-masking rows, then reloads zone data. The
 * view is the activity itself, so rows are edited in activity.optionList directly.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmModeText

import app.text.AlarmStatusText

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.DetectorWiringModeEnum
import app.text.DetectorWiringModeLookup
import ezpm.devicesetting.ActionDispatcher
import app.detector.DetectorContract
import ezpm.device7.DevTypeLabel
import ezpm.device7.ItemSpec
import org.greenrobot.eventbus.EventBus
import app.text.SettingItem
import app.util4.CommonUtils2
import kotlin.math.max

/**
 * 变送器报警主机探测器
 */
class TransmitterDetectorPresenter(view: DetectorContract, private val zoneId: Int) :
    DefendZoneSettingListPresenter(view, zoneId) {

    /**
     * The view passed in must be a DefendZoneSettingListActivity; any other DetectorContract makes
     * this cast throw during construction.
     */
    internal val activity: DefendZoneSettingListActivity = view as DefendZoneSettingListActivity

    /**
     * Gates every module row in addCustomOptions; while false, that method only drops the first
     * row, selects the last row and adds the test and bypass options.
     */
    var moduleEnabled = false

    /**
     * Set when dual zone is switched on in this screen.
     */
    var dualZoneChanged = false

    /**
     * While false, switching dual zone on posts the zone event.
     */
    var dualZoneSaved = false

    /**
     * 接入模块类型
     */
    var accessModuleType: String? = null

    /**
     * Sent with accessModuleType and the detector type value as the parameters of the capability
     * request; null is passed through as is.
     */
    var relatedAccessModuleId: Int? = null

    override val zoneNo: Int
        get() = zoneId

    /**
     * Returns the activity cast above, so the base presenter and this class drive the same object.
     */
    override val view: DetectorContract
        get() = activity

    /**
     * Stores the capability response for later option building; no other result changes this
     * presenter's state.
     */
    override fun handleResult(result: Any) {
        if (result is TransmitterExternalDetectorResp) {
            val resultList = result.resultList
            if (resultList != null) {
                val item = resultList[0]
            }
        } else if (result is TransmitterExternalDetectorCapResp) {
            transmitterExternalDetectorCapResp = result
        }
    }

    /**
     * Queues one capability request built from the detector type value and the two access module
     * fields; its result arrives later through handleResult.
     */
    override fun addDetectorOptions(list: ArrayList<Any>, detectorType: DetectorType?) {
        val parm = TransmitterParam()
        parm.setWiredDetectorType(detectorType?.value)
        parm.setAccessModuleType(accessModuleType)
        parm.setRelatedAccessModuleID(relatedAccessModuleId)
        list.add(Axiom2HttpUtil.getTransmitterExternalDetectorCap(deviceSerial, parm))
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        var accessMode: SettingItem //接入模式
        // Drops the first row of the base list before any positions are computed.
        optionList.removeAt(0)
        // indexOfFirst gives -1 when a count is absent, so that anchor becomes 0; e.g. count 21 at
        // index 3 and no count 27 gives basePos 4, just after the host row.
        val alarmHostNum = optionList.indexOfFirst { it.count == 21 } + 1
        var detectorTypePos = optionList.indexOfFirst { it.count == 27 } + 1
        var basePos = max(detectorTypePos, alarmHostNum)

        val zoneConfigResp = zoneConfigResp
        val cap = transmitterExternalDetectorCapResp
        if (zoneConfigResp != null && moduleEnabled) {
            val moduleChannel = zoneConfigResp.moduleChannel
            if (moduleChannel != null) {// 通道号
                // The channel row takes basePos and moves basePos on, so the detector type row
                // lands right after it.
                optionList.add(basePos, ActionDispatcher.buildValueItem(1801, R.string.ax2_channel_no, moduleChannel.toString()))
                basePos++
            }

            // 侦测器类型
            optionList.add(basePos, SettingItem(1, R.string.host_detector_type, DetectorType.getDetectorTypeStr(activity, zoneConfigResp.detectorType) ?: "", false, "").apply { count = 1802 })

            // 新增项插在以下选项中位置最靠后的一项之后
            val optionsPosArr = ArrayList<Int>()
            // Anchors are looked up after the two inserts above, so their indexes already include
            // them; an absent count contributes -1.
            addIndexOfId(optionsPosArr, 22, optionList)
            addIndexOfId(optionsPosArr, 77, optionList)
            addIndexOfId(optionsPosArr, 62, optionList)
            addIndexOfId(optionsPosArr, 80, optionList)
            addIndexOfId(optionsPosArr, 63, optionList)
            addIndexOfId(optionsPosArr, 64, optionList)
            addIndexOfId(optionsPosArr, 74, optionList)
            addIndexOfId(optionsPosArr, 75, optionList)
            // The fold starts at 0, so with no anchor found the new rows start at index 1; each
            // later ++pos puts the next row right after the previous one, e.g. anchor 9 gives
            // access mode 10, wiring mode 11, pulse sensitivity 12.
            var pos = optionsPosArr.fold(0) { acc, index -> max(index, acc) }

            // 探测器接入方式
            if (cap?.detectorAccessMode?.opt != null) {
                accessMode = SettingItem(1, R.string.ax2_detector_contact_mode_label, AlarmStatusText.localizeAlarmStatus(activity, zoneConfigResp.detectorAccessMode) ?: "", false, "").apply {
                    count = 1803
                    // TEOL wiring or a related zone marks this row as item type 3.
                    if (zoneConfigResp.detectorWiringMode == DetectorWiringModeEnum.TEOL.status || zoneConfigResp.relatedZoneNo != null) {
                        itemType = 3
                    }
                }
                optionList.add(++pos, accessMode)
            } else if (cap?.detectorContactMode?.opt != null) {
                accessMode = SettingItem(1, R.string.ax2_detector_contact_mode_label, AlarmStatusText.localizeAlarmStatus(activity, zoneConfigResp.detectorContactMode) ?: "", false, "").apply {
                    count = 1803
                    if (zoneConfigResp.extendZoneNo != null || zoneConfigResp.relatedZoneNo != null) {
                        itemType = 3
                    }
                }
                optionList.add(++pos, accessMode)
            }

            // 侦测接线方式
            if (cap?.detectorWiringMode?.opt != null) {
                optionList.add(++pos, SettingItem(1, R.string.ax2_wiring_mode, DetectorWiringModeLookup.localizeDetectorWiringMode(activity, zoneConfigResp.detectorWiringMode).orEmpty(), false, "").apply {
                    count = 1812
                    if (zoneConfigResp.extendZoneNo != null || zoneConfigResp.relatedZoneNo != null) {
                        itemType = 3
                    }
                })
            }

            // 脉冲灵敏度
            if (cap?.detectorContactModeList != null) {
                optionList.add(++pos, SettingItem(1, R.string.ax2_pulse_sensitivity, "${zoneConfigResp.pulseSensitivity}ms", false, "").apply {
                    count = 1804
                    if (zoneConfigResp.relatedZoneNo != null) {
                        itemType = 3
                    }
                })
            }

            // 电阻阻值
            optionList.firstOrNull { it.count == 1805 }?.let { optionList.remove(it) }
            optionList.firstOrNull { it.count == 1806 }?.let { optionList.remove(it) }
            optionList.firstOrNull { it.count == 1811 }?.let { optionList.remove(it) }
            // Alarm resistance appears for EOL, DEOL_NC or DEOL_NO contact modes, for a wiring
            // mode whose lookup supports alarm, or whenever an extended or related zone is set.
            if (zoneConfigResp.detectorContactMode == AlarmStatusEnum.EOL.status || zoneConfigResp.detectorContactMode == AlarmStatusEnum.DEOL_NC.status || zoneConfigResp.detectorContactMode == AlarmStatusEnum.DEOL_NO.status || DetectorWiringModeLookup.findDetectorWiringMode(zoneConfigResp.detectorWiringMode)?.supportAlarm == true || zoneConfigResp.extendZoneNo != null || zoneConfigResp.relatedZoneNo != null) {
                optionList.add(++pos, SettingItem(1, R.string.ax2_alarm_resistence, "${zoneConfigResp.alarmResistence}k", false, "").apply {
                    count = 1805
                    if (zoneConfigResp.extendZoneNo != null || zoneConfigResp.relatedZoneNo != null || zoneConfigResp.detectorWiringMode == DetectorWiringModeEnum.TEOL.status) {
                        itemType = 3
                    }
                })
            }

            // Tamper resistance needs a DEOL contact mode or a wiring mode that supports lid.
            if (zoneConfigResp.detectorContactMode == AlarmStatusEnum.DEOL_NC.status || zoneConfigResp.detectorContactMode == AlarmStatusEnum.DEOL_NO.status || DetectorWiringModeLookup.findDetectorWiringMode(zoneConfigResp.detectorWiringMode)?.supportLid == true) {
                if (zoneConfigResp.extendZoneNo == null && zoneConfigResp.relatedZoneNo == null) { // 关联扩展防区时，不显示
                    optionList.add(++pos, ActionDispatcher.buildValueItem(1806, R.string.ax2_tamper_resistence, zoneConfigResp.tamperResistence.toString() + "k"))
                }
            }

            // 故障阻值
            if (zoneConfigResp.detectorWiringMode == DetectorWiringModeEnum.TEOL.status) {
                optionList.add(++pos, ActionDispatcher.buildValueItem(1811, R.string.ax2_fault_resistence, zoneConfigResp.faultResistence.toString() + "k"))
            }
            // 反遮挡使能
            if (zoneConfigResp.detectorWiringMode == DetectorWiringModeEnum.TEOL.status) {
                if (zoneCapInfo?.antiMaskingEnabled?.opt != null) {
                    optionList.add(++pos, SettingItem(2, R.string.ax2_detector_anti_masking_enabled, if (zoneConfigResp.antiMaskingEnabled == true) "on" else "off", false, "").apply { count = 1813 })
                }
                if (zoneConfigResp.antiMaskingEnabled == true) {
                    addAmItems(pos, optionList)
                }
            }

            // 触发次数
            if (zoneConfigResp.swingerLimitActivation != null) {
                // Rows from here on are appended at the end of the list, not at pos.
                optionList.add(SettingItem(1, R.string.ax2_trigger_num, zoneConfigResp.swingerLimitActivation.toString(), false, "").apply { count = 1807 })
            }

            // 双防区使能
            if (zoneConfigResp.extendZoneNo != null || zoneConfigResp.doubleZoneCfgEnable == false) {
                if (transmitterExternalDetectorCapResp?.isSupportDoubleZoneCfg == true) {
                    optionList.add(ActionDispatcher.buildDefaultBooleanItem(1808, R.string.ax2_dual_zone, zoneConfigResp.doubleZoneCfgEnable))
                    // 扩展防区名称
                    if (zoneConfigResp.doubleZoneCfgEnable == true)
                        optionList.add(ActionDispatcher.buildValueItem(1810, R.string.axiom_extend_zone, zoneConfigResp.extendZoneName.orEmpty()))
                }
            }

            // 关联防区
            if (zoneConfigResp.relatedZoneNo != null) {
                // A related zone adds a type 3 row and hides the delete button in the activity.
                optionList.add(SettingItem(1, R.string.axiom_linkedZones, zoneConfigResp.relatedZoneName.orEmpty(), false, "").apply {
                    count = 1809
                    itemType = 3
                })
                activity.deleteView?.setVisibility(View.GONE)
            }
        }
        // Marks whichever row is last at this point, before the test and bypass options are
        // appended after it.
        optionList.last().selected = true

        // Test options need the capability response, while bypass is added unless the response
        // explicitly reports it unsupported, including when no response has arrived.
        if (transmitterExternalDetectorCapResp != null) { // Imitate Detection
            addTestOptions(optionList, false, transmitterExternalDetectorCapResp!!.isSupportZoneTest, false, null)
        }
        if (transmitterExternalDetectorCapResp?.isNotSupportByPass != true) { // bypass
            addBypassOption(optionList)
        }
    }

    override fun onOptionItemChanged(zoneConfig: ZoneConfigResp, item: SettingItem?) {
        var item = item
        val count = item?.count
        // A null item or a count outside this set goes to the base presenter; handled counts all
        // reach the reload at the end.
        if (item == null || (count != 22 && count != 1802 && count != 1803 && count != 1812 && count != 1805 && count != 1808 && count != 1813)) {
            return super.onOptionItemChanged(zoneConfig, item)
        }
        // The detector type is re-read from the edited config and copied to the activity, so the
        // reload below uses the same value.
        if (item.count == 1802) {
            detectorType = DetectorType.getDetectorType(zoneConfig.detectorType)
            activity.detectorType = detectorType // 侦测器类型
        }
        if (item.count == 1808) { // 双防区
            // Turning dual zone off posts an ItemSpec for the extended zone number; turning it on
            // posts one for this zone carrying the stored extended zone number, and only while
            // dualZoneSaved is false.
            if (zoneConfig.doubleZoneCfgEnable == false) {
                EventBus.getDefault().post(ItemSpec(null, WiredDeviceTypeEnum.ZONE.type, zoneConfig.extendZoneNo, false, null))
            } else {
                dualZoneChanged = true
                if (!dualZoneSaved) {
                    EventBus.getDefault().post(ItemSpec(null, WiredDeviceTypeEnum.ZONE.type, zoneId, false, zoneConfigResp?.extendZoneNo))
                }
            }
        }
        if (item.count == 1813) { // 反遮挡
            val options = activity.optionList
            // The switch row is found by equality, and the AM rows are inserted right after its
            // index.
            val indexOf = options.indexOf(item)

            if (!item.isOn) {
                options.firstOrNull { it.count == 1814 }?.let { options.remove(it) }
                options.firstOrNull { it.count == 1815 }?.let { options.remove(it) }
            } else {
                addAmItems(indexOf, options)
            }
        }

        // Every handled change reloads zone data with the third flag true, then posts
        // DevTypeLabel(2, Detector).
        loadZoneData(detectorType, needZoneConfig, true)
        EventBus.getDefault().post(DevTypeLabel(2, ExtDevType.Detector))
    }

    /**
     * Inserts the AM mode row (1814) and the AM delay row (1815) after index i, each only when
     * zoneCapInfo lists options for it; e.g. i = 10 puts mode at 11 and delay at 12, or delay at
     * 11 when mode is absent.
     */
    private fun addAmItems(i: Int, list: MutableList<SettingItem>) {
        var i = i
        if (!zoneCapInfo?.AMMode?.opt.isNullOrEmpty()) {
            list.add(++i, SettingItem(1, R.string.ax2_detector_am_mode, AmModeText.localizeAmMode(activity, zoneConfigResp?.AMMode) ?: "", false, "").apply { count = 1814 })
        }
        if (!zoneCapInfo?.AMDelayTime?.opt.isNullOrEmpty()) {
            list.add(++i, SettingItem(1, R.string.ax2_detector_am_delay_time, CommonUtils2.formatDurationOrEmpty(zoneConfigResp?.AMDelayTime).orEmpty(), false, "").apply { count = 1815 })
        }
    }

    /**
     * Records the row's index, or -1 when no row has that count, so the caller's max skips missing
     * anchors.
     */
    private fun addIndexOfId(list: ArrayList<Int>, id: Int, optionList: MutableList<SettingItem>) {
        list.add(optionList.indexOfFirst { it.count == id })
    }
}
