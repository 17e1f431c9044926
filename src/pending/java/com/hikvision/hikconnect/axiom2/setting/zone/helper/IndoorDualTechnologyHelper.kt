/*
 * Turns a zone setting row into an editing action against the presenter's detector data.
 * handleOptionPress builds a choice list from the presenter's detectorCap, picked by the row's
 * numeric type, and hands onOptionSelect to the presenter as the callback. That callback reads
 * item.value as the raw choice, stores it on the result of detectorItem.copy(), rewrites
 * item.value as display text and calls updateItem. handleSwitchPress flips on/off rows the same
 * way, without a list.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.Context
import model.SettingItem
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import app.util4.CommonUtils2

/**
 * item is a var so setItem can rebind the helper to a new row; with a null presenter every action
 * does nothing.
 */
class IndoorDualTechnologyHelper(
    private val context: Context,
    private var item: SettingItem,
    private val presenter: DefendZoneSettingListPresenter?,
) : ZoneItemHelper {

    override fun setItem(item: SettingItem) {
        this.item = item
    }

    override fun handleOptionPress() {
        val items = mutableListOf<ActionSheetListDialog.ActionSheetItem>()
        // Each list branch pairs a display label with the raw value as a string; a missing
        // capability list leaves items empty.
        when (item.type) {
            702 -> {
                val opt = presenter?.detectorCap?.heartBeatInterval?.opt
                opt?.forEach {
                    items.add(
                        ActionSheetListDialog.ActionSheetItem(
                            CommonUtils2.formatDuration(it ?: 0),
                            it.toString()
                        )
                    )
                }
            }
            704 -> {
                val opt = presenter?.detectorCap?.distance?.opt
                opt?.forEach {
                    items.add(
                        ActionSheetListDialog.ActionSheetItem(
                            context.getString(R.string.ax2_length, it),
                            it.toString()
                        )
                    )
                }
            }
            703 -> {
                val opt = presenter?.detectorCap?.sensitivityLevel?.opt
                opt?.forEach {
                    items.add(
                        ActionSheetListDialog.ActionSheetItem(
                            presenter?.resolveString(SensitivityLevelEnum.getType(it)?.resId),
                            it
                        )
                    )
                }
            }
            706 -> {
                val opt = presenter?.detectorCap?.combinedWithin?.opt
                opt?.forEach {
                    items.add(
                        ActionSheetListDialog.ActionSheetItem(
                            CommonUtils2.formatDuration(it ?: 0),
                            it.toString()
                        )
                    )
                }
            }
            707 -> {
                val option = presenter?.detectorCap?.triggerNumLimited
                if (option != null) {
                    val opt = arrayListOf<String>()
                    // The range is inclusive, so min 1 and max 3 give "1", "2", "3".
                    for (i in option.min..option.max) {
                        opt.add(i.toString())
                    }
                    // This branch shows its own list, and items stays empty, so the dialog below
                    // is skipped.
                    presenter?.showOptionList(opt, item, ::onOptionSelect, item.title)
                } else {
                    return
                }
            }
            708 -> {
                val option = presenter?.detectorCap?.exCommPacketLoss
                if (option != null) {
                    for (i in option.min..option.max) {
                        items.add(ActionSheetListDialog.ActionSheetItem(i.toString(), i.toString()))
                    }
                }
            }
        }
        // With no options (for example, absent capabilities) nothing is shown.
        if (items.isNotEmpty()) {
            presenter?.showOptionDialog(items, item, ::onOptionSelect)
        }
    }

    // Applies the selected value to a copy of the detector item and formats it for display.
    private fun onOptionSelect() {
        val presenter = this.presenter
        // Edits go to the result of copy() and reach the presenter only through updateItem below.
        var newItem = presenter?.detectorItem?.copy()
        when (item.type) {
            702 -> {
                // The value must be parsed before the next line overwrites item.value with
                // formatted text.
                newItem?.heartBeatInterval = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(item.value?.toIntOrNull() ?: 0)
            }
            707 -> {
                newItem?.triggerNumLimited = item.value?.toIntOrNull()
            }
            706 -> {
                newItem?.combinedWithin = item.value?.toIntOrNull()
            }
            704 -> {
                newItem?.distance = item.value?.toIntOrNull()
                item.value = context.getString(R.string.ax2_length, item.value?.toIntOrNull() ?: 0)
            }
            703 -> {
                newItem?.sensitivityLevel = item.value
                item.value = presenter?.resolveString(SensitivityLevelEnum.getType(item.value ?: "")?.resId)
            }
            708 -> {
                newItem?.exCommPacketLoss = item.value?.toIntOrNull()
                // The display text is built from the parsed number, so a non-numeric value shows
                // as "null".
                item.value = newItem?.exCommPacketLoss.toString()
            }
        }
        // No update is sent when the presenter or its detectorItem is absent.
        if (newItem != null && presenter != null) {
            presenter.updateItem(newItem, item)
        }
    }

    override fun handleSwitchPress() {
        presenter?.detectorItem?.let {
            var newItem = it.copy()
            // The target is the opposite of the current state: any state other than "on" switches
            // on, so "off" gives true and the value "on".
            val targetState = item.state != "on"
            // Only value is written here; item.state is left as it was.
            item.value = if (!targetState) "off" else "on"
            when (item.type) {
                701 -> {
                    newItem.LEDEnabled = targetState
                }
                705 -> {
                    if (targetState) {
                        // This type is changed through setAndModeTrue and setAndModeFalse, not by
                        // setting a field.
                        newItem.setAndModeTrue()
                    } else {
                        newItem.setAndModeFalse()
                    }
                }
            }
            // The presenter receives both the edited copy and the row, whatever the type, even
            // when no branch matched.
            presenter.updateItem(newItem, item)
        }
    }

}
