/*
 * Handles taps on transmitter detector zone settings. For an option item, handleOptionPress builds
 * action-sheet entries from the presenter's zone and transmitter capabilities and shows them with
 * onOptionZoneSelect as the callback. That callback reads item.value as the raw chosen value and
 * writes it into a copy of zoneConfig. It then turns item.value into display text and saves
 * through saveZoneConfig, saveTransmitterConfig or, for detector type, an asynchronous capability
 * request. handleSwitchPress toggles switch items the same way, and item is the state that every
 * path shares.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.Context
import item.SettingItem
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterParam
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.DetectorWiringModeEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import app.util4.CommonUtils2

/**
 * item is a var so that setItem can rebind it. Every handler, including the deferred option
 * callback, reads whichever item is current when it runs.
 */
class TransmitterDetectorHelper(val context: Context, private var item: SettingItem, val presenter: TransmitterDetectorPresenter?) :
    ZoneItemHelper {

    /**
     * Because onOptionZoneSelect reads item only when the selection arrives, rebinding here while
     * a dialog is open makes the selection apply to the new item.
     */
    override fun setItem(settingItem: SettingItem) {
        this.item = settingItem
    }

    override fun handleOptionPress() {
        // Entries pair a display name with the raw value. If the list stays empty, no dialog is
        // shown at all.
        val data = ArrayList<ActionSheetListDialog.ActionSheetItem>()
        var optionList: List<*>? = null
        when(item.itemId){
            // module channel
            1801 -> {
                // Channel IDs are shown as they are, so the name and the value are the same
                // string.
                optionList = presenter?.zoneConfig?.supportLinkageChannelIDList
                if (optionList != null) {
                    for (i in optionList) {
                        val name = i.toString()
                        val value = i.toString()
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // detector type, offered as a comma separated list
            1802 -> {
                // The capability is one comma-separated string, so "a,b" becomes two entries with
                // localized names and the raw tokens as values.
                optionList = presenter?.zoneCapInfo?.detectorType?.opt?.split(",")
                if (optionList != null) {
                    for (i in optionList!!) {
                        val name = DetectorType.getDetectorTypeStr(context, i as String)
                        val value = i
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // detector access mode or contact mode
            1803 -> {
                // Access mode takes precedence over contact mode. The same null test on
                // getDetectorAccessMode() picks the field to write in onOptionZoneSelect, so the
                // two checks must stay in step.
                val mode = presenter?.transmitterCap?.getDetectorAccessMode()
                if (mode != null) {
                    optionList = presenter?.transmitterCap?.getDetectorAccessMode()?.opt
                } else {
                    optionList = presenter?.transmitterCap?.getDetectorContactMode()?.opt
                }

                if (optionList != null) {
                    for (i in optionList!!) {
                        val name = AlarmStatusEnum.getStatusText(context, i as String)
                        val value = i
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // detector wiring mode
            1812 -> {
                optionList =  presenter?.transmitterCap?.getDetectorWiringMode()?.opt

                if (optionList != null) {
                    for (i in optionList!!) {
                        val name = DetectorWiringModeEnum.getWiringModeText(context, i as String)
                        val value = i
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // pulse sensitivity of the matching contact mode
            1804 -> {
                // The pulse sensitivity list belongs to the contact-mode entry that matches the
                // currently saved modes. With access mode present, both access and wiring mode
                // must match; otherwise only contact mode is compared. If nothing matches,
                // firstOrNull yields null and no dialog appears.
                val mode = presenter?.transmitterCap?.getDetectorAccessMode()
                if (mode != null) {
                    optionList = presenter?.transmitterCap?.getDetectorContactModeList()?.firstOrNull {
                        it.getDetectorAccessMode() == presenter?.zoneConfig?.detectorAccessMode
                        && it.getDetectorWiringMode() == presenter?.zoneConfig?.detectorWiringMode
                    }?.getPulseSensitivity()
                } else {
                    optionList = presenter?.transmitterCap?.getDetectorContactModeList()?.firstOrNull {
                        it.getDetectorContactMode() == presenter?.zoneConfig?.detectorContactMode
                    }?.getPulseSensitivity()
                }

                if (optionList != null) {
                    for (i in optionList!!) {
                        // The label only appends a unit, so "100" is shown as "100ms" and stored
                        // as "100".
                        val name = "${i}ms"
                        val value = i as String
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // alarm resistence
            1805 -> {
                optionList = presenter?.transmitterCap?.getAlarmResistence()?.opt
                if (optionList != null) {
                    for (i in optionList!!) {
                        // Resistance labels append "k", so "2.2" is shown as "2.2k". The callback
                        // later parses the raw value as a Float.
                        val name = "${i}k"
                        val value = i as String
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // tamper resistence
            1806 -> {
                optionList = presenter?.transmitterCap?.getTamperResistence()?.opt
                if (optionList != null) {
                    for (i in optionList!!) {
                        val name = "${i}k"
                        val value = i as String
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // fault resistence
            1811 -> {
                optionList = presenter?.transmitterCap?.getFaultResistence()?.opt
                if (optionList != null) {
                    for (i in optionList!!) {
                        val name = "${i}k"
                        val value = i as String
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // swinger limit activation, every value of the range
            1807 -> {
                // Missing bounds fall back to 0, so absent capabilities give the single option
                // "0". If min exceeds max, the range is empty and nothing is shown. For example,
                // min 1 and max 3 give "1", "2" and "3".
                val min = presenter?.zoneCapInfo?.swingerLimitActivation?.min?:0
                val max = presenter?.zoneCapInfo?.swingerLimitActivation?.max?:0
                for (i in min..max) {
                    val name = i.toString()
                    val value = i.toString()
                    data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                }
            }
            // anti-masking mode
            1814 -> {
                optionList = presenter?.zoneCapInfo?.AMMode?.opt
                if (optionList != null) {
                    for (i in optionList!!) {
                        val name = AmModeEnum.getAmModeText(context, i as String)
                        val value = i
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
            // anti-masking delay time
            1815 ->{
                optionList = presenter?.zoneCapInfo?.AMDelayTime?.opt
                if (optionList != null) {
                    for (i in optionList!!) {
                        // These capability values are cast to Int, then turned into strings for
                        // the dialog and parsed back with toIntOrNull in the callback.
                        val name = CommonUtils2.formatDurationOrEmpty(i as Int)
                        val value = i.toString()
                        data.add(ActionSheetListDialog.ActionSheetItem(name, value))
                    }
                }
            }
        }

        // Item ids that have no branch above, such as the switch ids, leave data empty and show
        // nothing.
        if (data.isNotEmpty()){
            presenter?.showOptionDialog(data, item,::onOptionZoneSelect)
        }
    }

    private fun onOptionZoneSelect() {
        // Edits go to a copy, so the presenter's zoneConfig stays unchanged until a save succeeds.
        // Without a presenter or config, the selection is dropped.
        val zoneConfig = presenter?.zoneConfig?.copy()?:return
        // Branches that return here save through saveZoneConfig or the async path. The others fall
        // through to saveTransmitterConfig at the end.
        when (item.itemId) {
            1801 -> {
                // A value that is not numeric becomes null rather than throwing.
                zoneConfig.moduleChannel = item.value?.toIntOrNull()
            }
            // a new detector type needs its capabilities loaded before saving
            1802 -> {
                // The raw type must be stored before item.value is overwritten with its localized
                // label.
                zoneConfig.detectorType = item.value
                item.value = DetectorType.getDetectorTypeStr(context, zoneConfig.detectorType)
                val settingView = presenter.settingView
                // A waiting dialog is shown before the request. The new capabilities, the copied
                // config, the item and the view all go to DetectorTypeCapObserver, and the return
                // skips the generic save.
                settingView.showWaitingDialog()
                val param = TransmitterParam()
                param.setWiredDetectorType(zoneConfig.detectorType)
                param.setAccessModuleType(presenter.accessModuleType)
                param.setRelatedAccessModuleID(presenter.relatedAccessModuleId)
                presenter.subscribeAsync(
                    Axiom2HttpUtil.getTransmitterExternalDetectorCap(presenter.deviceSerial, param),
                    DetectorTypeCapObserver(presenter, zoneConfig, item, settingView)
                )
                return
            }
            1803 -> {
                // This repeats the access-versus-contact test from handleOptionPress, so the value
                // lands in the field its options came from.
                if (presenter?.transmitterCap?.getDetectorAccessMode() != null) {
                    zoneConfig.detectorAccessMode = item.value
                } else {
                    zoneConfig.detectorContactMode = item.value
                }
                item.value = AlarmStatusEnum.getStatusText(context, item.value)
                presenter?.saveZoneConfig(zoneConfig, item)
                return
            }
            1812 -> {
                zoneConfig.detectorWiringMode = item.value
                item.value = DetectorWiringModeEnum.getWiringModeText(context, item.value)
                presenter?.saveZoneConfig(zoneConfig, item)
                return
            }
            1804 -> {
                // For example, "200" becomes pulseSensitivity 200 and item.value "200ms". This
                // branch falls through to saveTransmitterConfig.
                zoneConfig.pulseSensitivity = item.value?.toIntOrNull()
                item.value = "${item.value}ms"
            }
            1805 -> {
                // For example, "2.2" becomes 2.2f and is shown as "2.2k". Unlike tamper and fault
                // resistance, this one is saved through saveZoneConfig.
                zoneConfig.alarmResistence = item.value?.toFloatOrNull()
                item.value = "${item.value}k"
                presenter?.saveZoneConfig(zoneConfig, item)
                return
            }
            1806 -> {
                zoneConfig.tamperResistence = item.value?.toFloatOrNull()
                item.value = "${item.value}k"
            }
            1811 -> {
                zoneConfig.faultResistence = item.value?.toFloatOrNull()
                item.value = "${item.value}k"
            }
            1807 -> {
                // No display conversion is done, so the raw number stays as the item text.
                zoneConfig.swingerLimitActivation = item.value?.toIntOrNull()
            }
            // anti-masking
            1745 -> {
                zoneConfig.antiMasking = item.value
                item.value = AlarmStatusEnum.getStatusText(context, item.value)
            }
            // impulse count time
            1746 -> {
                zoneConfig.impulseCountTime = item.value?.toIntOrNull()
                // If the value fails to parse, the field is stored as null and the duration is
                // formatted from 0.
                item.value = CommonUtils2.formatDuration(zoneConfig.impulseCountTime?:0)
            }
            // impulses before alarm
            1747 -> {
                zoneConfig.impulsesBeforeAlarm = item.value?.toIntOrNull()
            }
            // detector input mode
            1748 -> {
                zoneConfig.detectorInputMode = item.value
                item.value = OutputModuleStatusEnum.Companion.getOutputStatusText(context, item.value)
            }
            // pulse duration
            1749 -> {
                zoneConfig.pulseDuration = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(zoneConfig.pulseDuration?:0)
            }
            // detector tamper mode
            1750 -> {
                zoneConfig.detectorTamperMode = item.value
                item.value = AlarmStatusEnum.getStatusText(context, item.value)
            }
            1814 -> {
                zoneConfig.AMMode = item.value
                item.value = AmModeEnum.getAmModeText(context, item.value)
            }
            1815 ->{
                zoneConfig.AMDelayTime = item.value?.toIntOrNull()
                // The nullable field is passed through, so an unparsable value is formatted by the
                // "OrEmpty" variant instead of defaulting to 0.
                item.value = CommonUtils2.formatDurationOrEmpty(zoneConfig.AMDelayTime)
            }
        }
        // This is reached only by branches that did not return earlier.
        presenter?.saveTransmitterConfig(zoneConfig, item)
    }

    override fun handleSwitchPress() {
        // The switch toggles: any status other than "on", including null, turns it on.
        val allowed = item.switchStatus != "on"
        item.value = if (allowed) "on" else "off"
        val zoneConfig = presenter?.zoneConfig?.copy()?:return
        // Ids other than 1808 and 1813 still save a copy that differs only in item.value.
        when(item.itemId){
            // double zone
            1808 ->{
                zoneConfig.doubleZoneCfgEnable = allowed
            }
            // anti-masking switch
            1813 ->{
                zoneConfig.antiMaskingEnabled = allowed
            }
        }
        presenter?.saveZoneConfig(zoneConfig, item)
    }
}
