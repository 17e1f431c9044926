/*
 * Turns presses on outdoor detector setting items into presenter calls. Option items get an action
 * sheet or value picker built from the presenter's outdoor capabilities, and onOptionSelect is the
 * callback passed along with it. Switch items get a copy of the current outdoor config with one
 * flag flipped. Both paths change a copy of presenter.outdoorConfig, update settingItem's shown
 * value, and hand the pair to updateOutdoorConfig. settingItem is the one mutable piece of state:
 * whichever item setItem stored last is the one later presses act on.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.RangeResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmSensitivityEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import app.util4.CommonUtils2
import item.SettingItem
import kotlin.math.max
import kotlin.math.min

/**
 * Handles option and switch presses of the outdoor detector setting items.
 */
class OutdoorHelper(
    private val context: Context,
    var settingItem: SettingItem,
    private val presenter: DefendZoneSettingListPresenter?
) : ZoneItemHelper {

    /**
     * Replaces the target item, so a single helper can be reused across rows.
     */
    override fun setItem(item: SettingItem) {
        this.settingItem = item
    }

    /**
     * Each branch maps one item type to a capability list and turns it into (label, raw value)
     * pairs. The label is formatted for display, and the raw value is what onOptionSelect later
     * parses.
     */
    override fun handleOptionPress() {
        val items = mutableListOf<ActionSheetListDialog.ActionSheetItem>()
        // When the presenter or its capabilities are null, no items are built and nothing is
        // shown.
        val caps = presenter?.outdoorCap
        when (settingItem.type) {
            1601 -> {
                caps?.heartBeatInterval?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(
                        CommonUtils2.formatDuration(it ?: 0), "$it"
                    )
                }
            }
            1614 -> {
                caps?.aMDelayTime?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(CommonUtils2.formatDurationOrEmpty(it), "$it")
                }
            }
            1613 -> {
                caps?.aMMode?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(
                        AmModeEnum.displayName(context, it), it
                    )
                }
            }
            1615 -> {
                caps?.aMSensitivity?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(
                        AmSensitivityEnum.displayName(context, it), it
                    )
                }
            }
            1605 -> {
                caps?.aMPulseInterval?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(CommonUtils2.formatDurationOrEmpty(it), "$it")
                }
            }
            1603 -> {
                caps?.microwaveSensitivity?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(
                        context.getString(R.string.ax2_length, it), "$it"
                    )
                }
            }
            // Resolution checks run in the order "160", "320", "640", and the first substring
            // match wins.
            1607 -> {
                // The allowed picture count depends on the current image resolution
                val maxNum = if (presenter?.outdoorConfig?.imageResolution?.contains("160") == true) {
                    caps?.picNum?.picNum160
                } else if (presenter?.outdoorConfig?.imageResolution?.contains("320") == true) {
                    caps?.picNum?.picNum320
                } else if (presenter?.outdoorConfig?.imageResolution?.contains("640") == true) {
                    caps?.picNum?.picNum640
                } else null

                // With no resolution match or no picNum range, the method returns without showing
                // anything.
                maxNum ?: return
                (maxNum.min..maxNum.max).forEach {
                    items += ActionSheetListDialog.ActionSheetItem("$it", "$it")
                }
            }
            1606 -> {
                caps?.imageResolution?.opt?.forEach { items += ActionSheetListDialog.ActionSheetItem(it, it) }
            }

            1602 -> {
                caps?.pirSensitivity?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(
                        presenter?.getStringByResId(SensitivityLevelEnum.getType(it)?.resId), it
                    )
                }
            }
            1608 -> {
                caps?.triggerInterval?.opt?.forEach {
                    items += ActionSheetListDialog.ActionSheetItem(
                        CommonUtils2.formatDuration(it), "$it"
                    )
                }
            }
            // This type uses the value picker instead of the action sheet. items stays empty, so
            // the check at the end does not open a second dialog.
            1610 -> {
                val maxTimes = caps?.triggerNum ?: return
                val times = mutableListOf<String>()
                for (i in maxTimes.min..maxTimes.max) {
                    times.add("$i")
                }

                presenter?.showValuePickerDialog(times, settingItem, this::onOptionSelect, settingItem.name)
            }

            1616 -> {
                caps?.exCommPacketLoss?.let { range ->
                    for (i in range.min..range.max) {
                        items += ActionSheetListDialog.ActionSheetItem("$i", "$i")
                    }
                }

            }
        }
        // Types whose capability list is missing or empty produce no dialog at all.
        if (items.isNotEmpty()) {
            presenter?.showActionSheetDialog(items, settingItem, this::onOptionSelect)
        }
    }

    /**
     * The new state comes from status, not value. If status is "on" the flag becomes false, and
     * any other status (null included) turns it on.
     */
    override fun handleSwitchPress() {
        // Edits a copy, so presenter.outdoorConfig is left unchanged until updateOutdoorConfig
        // applies the request.
        val req = presenter?.outdoorConfig?.copy() ?: return
        val enable = settingItem.status != "on"
        settingItem.value = if (enable) "on" else "off"
        when (settingItem.type) {
            1609 -> {
                req.buzzerEnabled = enable
            }
            1611 -> {
                req.LEDEnabled = enable
            }
            1604 -> {
                req.antiMaskingEnabled = enable
            }
        }
        // Sent for any item type. Types not listed above go out with an unchanged copy.
        presenter?.updateOutdoorConfig(req, settingItem)
    }

    /**
     * Reads the selected raw value from settingItem.value, writes it into a config copy, then
     * overwrites settingItem.value with its display text. Because of this, value must still hold
     * the raw option string when this runs.
     */
    private fun onOptionSelect() {
        val req = presenter?.outdoorConfig?.copy()
        var optVal: Any? = null
        when (settingItem.type) {
            1601 -> {
                // toIntOrNull yields null for non-numeric text, so the field is set to null and
                // formatted as 0.
                optVal = settingItem.value?.toIntOrNull()
                req?.heartBeatInterval = optVal as Int?
                settingItem.value =
                    CommonUtils2.formatDuration(req?.heartBeatInterval ?: 0)
            }
            1614 -> {
                optVal = settingItem.value?.toIntOrNull()
                req?.aMDelayTime = optVal as Int?
                settingItem.value = CommonUtils2.formatDurationOrEmpty(req?.aMDelayTime)
            }
            1613 -> {
                optVal = settingItem.value
                req?.aMMode = optVal as String?
                settingItem.value = AmModeEnum.displayName(context, req?.aMMode)
            }
            1615 -> {
                optVal = settingItem.value
                req?.aMSensitivity = optVal as String?
                settingItem.value = AmSensitivityEnum.displayName(context, req?.aMSensitivity)
            }
            1605 -> {
                optVal = settingItem.value?.toIntOrNull()
                req?.aMPulseInterval = optVal as Int?
                settingItem.value = CommonUtils2.formatDurationOrEmpty(req?.aMPulseInterval)
            }
            1603 -> {
                optVal = settingItem.value?.toIntOrNull()
                req?.microwaveSensitivity = optVal as Int?
                settingItem.value = presenter?.getFormattedString(R.string.ax2_length, req?.microwaveSensitivity)
            }
            // The value is not reformatted here, so the item keeps showing the raw count.
            1607 -> {
                optVal = settingItem.value?.toIntOrNull()
                req?.picNum = optVal as Int?
            }
            // Changing resolution also clamps the current picture count into the new resolution's
            // allowed range.
            1606 -> {
                optVal = settingItem.value
                req?.imageResolution = optVal as String?
                // 限制抓拍数
                val imgResolution = req?.imageResolution
                val limit: RangeResp? = if (imgResolution?.contains("160") == true) {
                    presenter?.outdoorCap?.picNum?.picNum160
                } else if (imgResolution?.contains("320") == true) {
                    presenter?.outdoorCap?.picNum?.picNum320
                } else if (imgResolution?.contains("640") == true) {
                    presenter?.outdoorCap?.picNum?.picNum640
                } else null
                if (req != null) {
                    // With picNum 5 and range 1..3, min(5, 3) = 3 and then max(3, 1) = 3. With no
                    // matching range both bounds are 0, so a non-negative count becomes 0.
                    req.picNum = max(
                        min(req.picNum ?: 0, limit?.max ?: 0),
                        limit?.min ?: 0
                    )
                }
            }
            1602 -> {
                optVal = settingItem.value
                req?.pirSensitivity = optVal as String?
                settingItem.value = presenter?.getStringByResId(SensitivityLevelEnum.getType(settingItem.value)?.resId)
            }
            1608 -> {
                optVal = settingItem.value?.toIntOrNull()
                req?.triggerInterval = optVal as Int?
                settingItem.value = CommonUtils2.formatDuration(req?.triggerInterval ?: 0)
            }
            // Like 1607, the raw number stays as the shown value.
            1610 -> {
                optVal = settingItem.value?.toIntOrNull()
                req?.triggerNum = optVal as Int?
            }
            1616 -> {
                optVal = settingItem.value?.toIntOrNull()
                req?.exCommPacketLoss = optVal as Int?
                settingItem.value = req?.exCommPacketLoss.toString()
            }
        }
        // The update is sent only when a config copy exists. Otherwise the item's value may
        // already have been changed locally without anything being sent.
        if (req != null) presenter?.updateOutdoorConfig(req, settingItem)
    }
}
