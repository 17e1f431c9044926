/*
 * Maps presses on passive infrared detector setting rows to presenter calls. handleOptionPress
 * chooses a capability list by the row's count code. It then opens either a list dialog of
 * labelled options or, for the trigger-count row, a picker of numbers; both dialogs call back into
 * applySelectedValue with this helper. applySelectedValue reads the chosen raw value from the
 * row's title and writes it into a copy of the presenter's detector item. It then rewrites the
 * title as display text and hands both to handlePassiveInfraredDetector. handleSwitchPress flips
 * one boolean field on a copy and sends it the same way.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import ezpm.dialog9.NamedValue
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

/**
 * item is shared mutable state: the handlers pass it to dialogs, and applySelectedValue later
 * reads and rewrites its title.
 */
class PassiveInfraredHelper(
    activity: DefendZoneSettingListActivity,
    private var item: SettingItem,
    private val presenter: @JvmSuppressWildcards DefendZoneSettingListPresenter?
) : PressHandler {

    override fun handleOptionPress() {
        val data = arrayListOf<NamedValue>()
        when (item.count) {
            // sensitivity level
            501 -> {
                // Ceiling PIR detectors take sensitivity options from the ceilingNode capability,
                // and other detector types from the top-level one. Both label each raw level
                // through SensitivityLevelEnum and getStringRes.
                if (presenter?.detectorType == DetectorType.WIRELESS_PIR_CEILING_DETECTOR) {
                    presenter.passiveInfraredDetectorCap?.ceilingNode?.sensitivityLevel?.opt?.forEach {
                        val sensitivityLevelRes =  SensitivityLevelEnum.getType(it)
                        data.add(NamedValue(presenter.getStringRes(sensitivityLevelRes?.resId), it))
                    }
                } else {
                    presenter?.passiveInfraredDetectorCap?.sensitivityLevel?.opt?.forEach {
                        val sensitivityLevelRes =  SensitivityLevelEnum.getType(it)
                        data.add(NamedValue(presenter.getStringRes(sensitivityLevelRes?.resId), it))
                    }
                }
            }
            // glass break sensitivity level
            506 -> {
                // Glass-break options use the same SensitivityLevelEnum labelling as the plain
                // sensitivity row.
                presenter?.passiveInfraredDetectorCap?.glassBreakSensitivityLevel?.opt?.forEach {
                    val sensitivityLevelRes =  SensitivityLevelEnum.getType(it)
                    data.add(NamedValue(presenter.getStringRes(sensitivityLevelRes?.resId), it))
                }
            }
            // combined time
            508 -> {
                presenter?.passiveInfraredDetectorCap?.combinedWithin?.opt?.forEach {
                    // Durations are labelled by formatDuration, with null treated as 0, while the
                    // raw number as text is the value.
                    data.add(NamedValue(CommonUtils2.formatDuration(it ?: 0), it.toString()))
                }
            }
            // heartbeat interval
            503 -> {
                presenter?.passiveInfraredDetectorCap?.heartBeatInterval?.opt?.forEach {
                    data.add(NamedValue(CommonUtils2.formatDuration(it ?: 0), it.toString()))
                }
            }
            // failure detection timeout
            511 -> {
                // Both bounds are inclusive; the label and the value are the same text.
                val exCommPacketLoss = presenter?.passiveInfraredDetectorCap?.exCommPacketLoss
                if (exCommPacketLoss != null) {
                    (exCommPacketLoss.min..exCommPacketLoss.max).forEach {
                        data.add(NamedValue(it.toString(), it.toString()))
                    }
                }
            }
            // trigger count limit
            509 -> {
                // A missing trigger-count capability returns from the whole method, so no dialog
                // opens.
                val maxTriggerTimes = presenter?.passiveInfraredDetectorCap?.triggerNumLimited ?: return
                val pickerData = arrayListOf<String>()
                // The range is inclusive, so min 1 and max 3 give "1", "2" and "3". This row uses
                // a picker and leaves data empty, so no list dialog follows.
                for (i in maxTriggerTimes.min..maxTriggerTimes.max) {
                    pickerData.add(i.toString())
                }
                // item.code is passed as the picker's last argument. The callback routes through
                // applySelectedValue with this helper.
                presenter.showPickerDialog(pickerData, item, { applySelectedValue(this) }, item.code)
            }
        }
        // Reached with options only for list rows. Title and preselection are both passed as null.
        if (data.isNotEmpty()) {
            presenter?.showListDialog(data, item, { applySelectedValue(this) }, null, null)
        }
    }

    override fun handleSwitchPress() {
        if (presenter == null || presenter.passiveInfraredDetectorItem == null) {
            return
        }
        val currentPassiveInfraredDetectorItem = presenter.passiveInfraredDetectorItem!!.copy()
        // State is read from item.value, and the flipped state is written to item.title. Each case
        // sets its field to the opposite of the current state; for example, value "on" turns the
        // field off.
        val currentOpen = item.value == "on"
        item.title = if (currentOpen) "off" else "on"
        // A count not listed here sends an unchanged copy.
        when (item.count) {
            // PIR detection
            504 -> {
                currentPassiveInfraredDetectorItem.pirDetection = !currentOpen
            }
            // glass break detection
            505 -> {
                currentPassiveInfraredDetectorItem.glassBreakDetection = !currentOpen
            }
            // AND mode
            507 -> {
                currentPassiveInfraredDetectorItem.andMode = !currentOpen
            }
            // indicator light
            502 -> {
                currentPassiveInfraredDetectorItem.LEDEnabled = !currentOpen
            }
            // buzzer
            510 -> {
                currentPassiveInfraredDetectorItem.buzzerEnabled = !currentOpen
            }
        }
        presenter.handlePassiveInfraredDetector(currentPassiveInfraredDetectorItem, item)
    }

    companion object {
        @JvmStatic
        fun applySelectedValue(passiveInfraredHelper: PassiveInfraredHelper) {
            // Works on a copy. With no presenter or no detector item the copy is null: no field is
            // set and nothing is sent, but the title is still rewritten.
            val currentPassiveInfraredDetectorItem = passiveInfraredHelper.presenter?.passiveInfraredDetectorItem?.copy()
            when (passiveInfraredHelper.item.count) {
                501 -> {
                    // For sensitivity rows the title holds the raw level on entry. That level is
                    // stored as is, then the title is replaced by its localized name.
                    currentPassiveInfraredDetectorItem?.sensitivityLevel = passiveInfraredHelper.item.title
                    val sensitivityLevelRes =  SensitivityLevelEnum.getType(passiveInfraredHelper.item.title ?: "")
                    passiveInfraredHelper.item.title = passiveInfraredHelper.presenter?.getStringRes(sensitivityLevelRes?.resId)
                }
                506 -> {
                    currentPassiveInfraredDetectorItem?.glassBreakSensitivity = passiveInfraredHelper.item.title
                    val sensitivityLevelRes =  SensitivityLevelEnum.getType(passiveInfraredHelper.item.title ?: "")
                    passiveInfraredHelper.item.title = passiveInfraredHelper.presenter?.getStringRes(sensitivityLevelRes?.resId)
                }
                508 -> {
                    // A non-numeric title parses to null, which is stored and shown as a zero
                    // duration. For example, "30" stores 30 and the title becomes
                    // formatDuration(30).
                    currentPassiveInfraredDetectorItem?.combinedWithin = passiveInfraredHelper.item.title?.toIntOrNull()
                    val duration = currentPassiveInfraredDetectorItem?.combinedWithin ?: 0
                    passiveInfraredHelper.item.title = CommonUtils2.formatDuration(duration)
                }
                503 -> {
                    currentPassiveInfraredDetectorItem?.heartBeatInterval = passiveInfraredHelper.item.title?.toIntOrNull()
                    val interval = currentPassiveInfraredDetectorItem?.heartBeatInterval ?: 0
                    passiveInfraredHelper.item.title = CommonUtils2.formatDuration(interval)
                }
                511 -> {
                    // The title is rewritten as the text of the parsed number.
                    currentPassiveInfraredDetectorItem?.exCommPacketLoss = passiveInfraredHelper.item.title?.toIntOrNull()
                    passiveInfraredHelper.item.title = currentPassiveInfraredDetectorItem?.exCommPacketLoss.toString()
                }
                509 -> {
                    // The trigger count is stored, but the title is left as the picked text.
                    currentPassiveInfraredDetectorItem?.triggerNumLimited = passiveInfraredHelper.item.title?.toIntOrNull()
                }
            }
            // The updated copy is sent together with the row, whose title now holds the display
            // text.
            if (currentPassiveInfraredDetectorItem != null) {
                passiveInfraredHelper.presenter?.handlePassiveInfraredDetector(currentPassiveInfraredDetectorItem, passiveInfraredHelper.item)
            }
        }
    }
}
