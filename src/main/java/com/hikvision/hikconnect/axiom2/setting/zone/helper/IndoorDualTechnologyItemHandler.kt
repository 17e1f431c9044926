/*
 * Turns presses on the indoor dual-technology detector setting rows into changes of the detector's
 * settings. Each row's count selects one setting, using the codes in the companion object. Switch
 * rows flip their on/off state at once. Option rows first open a list or picker dialog built from
 * the presenter's capability data, and applyItemValue runs as the dialog's callback. Each change
 * is made on a copy of the presenter's current detector item, which is passed with the row to
 * handleIndoorDualTechnologyDetector.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.PressHandler
import ezpm.dialog9.NamedValue
import app.text.SettingItem
import app.util4.CommonUtils2

/**
 * With a null presenter, neither press handler shows or submits anything, because every capability
 * and detector lookup goes through it.
 */
class IndoorDualTechnologyItemHandler(
    private val activity: DefendZoneSettingListActivity,
    private var item: SettingItem,
    private val presenter: DefendZoneSettingListPresenter?,
) : PressHandler {

    override fun handleSwitchPress() {
        val p = presenter ?: return
        // Edits a copy() of the presenter's detector instead of the stored instance; if no
        // detector is loaded, the press is ignored.
        val detectorItem = p.indoorDualTechnologyDetectorItem?.copy() ?: return
        // The new state is the opposite of item.value. A row whose value is "on" gets the title
        // "off" and false; any other value gives "on" and true.
        val isOn = item.value == "on"
        val newVal = !isOn
        item.title = if (isOn) "off" else "on"
        // Only the LED and AND-mode codes change the copy; for other codes the copy is submitted
        // unchanged.
        when (item.count) {
            CODE_LED -> detectorItem.isLEDEnabled = newVal
            CODE_AND_MODE -> {
                if (newVal) {
                    detectorItem.setAndModeTrue()
                } else {
                    detectorItem.setAndModeFalse()
                }
            }
        }
        p.handleIndoorDualTechnologyDetector(detectorItem, item)
    }

    override fun handleOptionPress() {
        val options = ArrayList<NamedValue>()
        val p = presenter
        when (item.count) {
            CODE_HEARTBEAT -> {
                // Each offered interval is shown as a formatted duration, and its number as text
                // is the option's value.
                p?.indoorDualTechnologyDetectorCap?.heartBeatInterval?.opt?.forEach { value ->
                    options.add(NamedValue(CommonUtils2.formatDuration(value ?: 0), value.toString()))
                }
            }

            CODE_TRIGGER_NUM -> {
                // Trigger count uses a picker with one entry per integer from min to max
                // inclusive; for example, min 1 and max 3 give "1", "2", "3". The return skips the
                // list dialog below.
                val range = p?.indoorDualTechnologyDetectorCap?.triggerNumLimited ?: return
                val list = ArrayList<String>()
                for (i in range.min..range.max) list += i.toString()
                p.showPickerDialog(list, item, { applyItemValue() }, item.code)
                return
            }

            CODE_SENSITIVITY -> {
                p?.indoorDualTechnologyDetectorCap?.sensitivityLevel?.opt?.forEach { value ->
                    val name = p?.getStringRes(SensitivityLevelEnum.getType(value)?.resId)
                    options.add(NamedValue(name, value))
                }
            }

            CODE_DETECTION -> {
                p?.indoorDualTechnologyDetectorCap?.distance?.opt?.forEach { value ->
                    options.add(NamedValue(activity.getString(R.string.ax2_length, value), value.toString()))
                }
            }

            CODE_PACKET_LOSS -> {
                val range = p?.indoorDualTechnologyDetectorCap?.exCommPacketLoss ?: return
                // Both label and value are the plain number for every integer in the inclusive
                // range.
                for (i in range.min..range.max) options.add(NamedValue(i.toString(), i.toString()))
            }

            CODE_TRIGGER_WINDOW -> {
                p?.indoorDualTechnologyDetectorCap?.combinedWithin?.opt?.forEach { value ->
                    options.add(NamedValue(CommonUtils2.formatDuration(value ?: 0), value.toString()))
                }
            }

        }

        // No dialog opens when there are no options, which includes a null presenter or
        // capability.
        if(options.isEmpty()) return
        p?.showListDialog(options, item, { applyItemValue() }, null, null)
    }

    /** Writes the chosen value into a copy of the detector settings, formats it for display and submits it. */
    private fun applyItemValue() {
        val p = presenter
        // Reads the raw chosen value from item.title. Each branch stores it into the copy, and
        // most then replace the title with its display form.
        val detectorItem = p?.indoorDualTechnologyDetectorItem?.copy()
        when (item.count) {
            CODE_SENSITIVITY -> {
                detectorItem?.sensitivityLevel = item.title
                item.title = p?.getStringRes(SensitivityLevelEnum.getType(item.title ?: "")?.resId)
            }

            CODE_DETECTION -> {
                detectorItem?.distance = item.title?.toIntOrNull()
                // For example, "5" sets distance to 5, and the title becomes the ax2_length string
                // formatted with 5.
                item.title = activity.getString(R.string.ax2_length, item.title?.toInt() ?: 0) ?: ""
            }
            CODE_PACKET_LOSS -> {
                detectorItem?.exCommPacketLoss = item.title?.toIntOrNull()
                item.title = detectorItem?.exCommPacketLoss.toString()
            }
            CODE_HEARTBEAT -> {
                detectorItem?.heartBeatInterval = item.title?.toIntOrNull()
                item.title = CommonUtils2.formatDuration(item.title?.toInt() ?: 0)
            }

            // Trigger count and trigger window keep the raw number as their title.
            CODE_TRIGGER_NUM -> detectorItem?.triggerNumLimited = item.title?.toIntOrNull()
            CODE_TRIGGER_WINDOW -> {
                detectorItem?.combinedWithin = item.title?.toIntOrNull()
            }

        }
        // Nothing is submitted when no detector item was loaded.
        if(detectorItem != null) {
            p?.handleIndoorDualTechnologyDetector(detectorItem, item)
        }
    }

    /**
     * Values of item.count that select which detector setting a row edits.
     */
    companion object {
        const val CODE_SENSITIVITY = 703
        const val CODE_LED = 701
        const val CODE_AND_MODE = 705
        const val CODE_DETECTION = 704
        const val CODE_PACKET_LOSS = 708
        const val CODE_HEARTBEAT = 702
        const val CODE_TRIGGER_NUM = 707
        const val CODE_TRIGGER_WINDOW = 706
    }
}
