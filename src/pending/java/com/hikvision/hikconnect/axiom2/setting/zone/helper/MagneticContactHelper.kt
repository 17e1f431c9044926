/*
 * Turns taps on magnetic-contact zone setting rows into an edited copy of the presenter's magnetic
 * configuration. Switch rows flip the row between "on" and "off" and set the matching flag. Option
 * rows either build an action sheet from the presenter's capability data or open a text dialog for
 * input names. After a pick, onOptionSelect writes the raw value into a new copy and rewrites
 * item.value as display text. Both paths end by passing the copy and the row to
 * presenter.updateItem, and without a presenter nothing is changed.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.Context
import settingmodel.SettingItem
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.OptionListResp
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.InputModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import app.util4.CommonUtils2

/**
 * 磁力接触设置键处理
 * [item] 键值数据
 */
class MagneticContactHelper(
    context: Context,
    private var item: SettingItem,
    private val presenter: DefendZoneSettingListPresenter?
) : ZoneItemHelper {

    override fun handleSwitchPress() {
        presenter ?: return
        // Edits go into the result of copy(), and only updateItem hands that result back, so the
        // presenter's magneticItem is not assigned here.
        val magneticOption = presenter.magneticItem?.copy() ?: return
        // This reads item.state but writes item.value. Any state other than "on", null included,
        // switches the row on: "off" gives state true and value "on".
        val state = item.state != "on"
        item.value = if (state) "on" else "off"
        when (item.code) {
            // magnetic detection switch
            212 -> {
                magneticOption.isMagneticEnabled = state
            }
            // LED switch
            210 -> {
                magneticOption.isLEDEnabled = state
            }
            // first input switch
            201 -> {
                // Index 0 is the first input and index 1 the second, matching the code pairs used
                // in onOptionSelect.
                magneticOption.getInputList()?.get(0)?.input?.isEnabled = state
            }
            // second input switch
            206 -> {
                magneticOption.getInputList()?.get(1)?.input?.isEnabled = state
            }
        }
        presenter.updateItem(magneticOption, item)
    }

    override fun handleOptionPress() {
        val optionList = mutableListOf<ActionSheetListDialog.ActionSheetItem>()
        // input mode of the first or second input
        val isModeShow =
            item.code == 202 ||
                item.code == 207

        // Name rows return early after opening the dialog. Packet-loss rows fill optionList
        // themselves and yield null, so the later else branch adds nothing more.
        val cap = when {
            isModeShow -> presenter?.cap?.getInputList()?.input?.mode
            // pulse count
            item.code == 203 ||
                item.code == 208 -> presenter?.cap?.getInputList()?.input?.pulseNum
            // timeout
            item.code == 204 ||
                item.code == 209 -> presenter?.cap?.getInputList()?.input?.timeout
            // input name, edited in an input dialog
            item.code == 205 ||
                item.code == 214 -> {
                if (presenter != null) {
                    val inputCap = presenter.cap?.getInputList()?.input
                    presenter.showInputDialog(
                        item, inputCap?.name?.max,
                        R.string.vis_scene_mode_custom
                    ) {
                        onOptionSelect()
                    }
                }
                return
            }
            item.code == 211 -> {
                presenter?.cap?.heartBeatInterval
            }
            // packet loss options are every value of the range
            item.code == 213 -> {
                if (presenter != null) {
                    presenter.cap?.exCommPacketLoss?.let {
                        // The range is inclusive, so min 0 and max 3 give four entries, "0"
                        // through "3". It gives none if min exceeds max.
                        for (value in it.min..it.max) {
                            optionList.add(
                                ActionSheetListDialog.ActionSheetItem(
                                    value.toString(), value.toString()
                                )
                            )
                        }
                    }
                }
                null
            }
            else -> null
        }

        if (isModeShow) {
            // A mode row whose capability is not an OptionListResp shows no sheet at all.
            val modeList = if (cap is OptionListResp) {
                cap.opt
            } else {
                return
            }
            modeList?.forEach {
                // The label is the localized mode name, but the item value keeps the raw option
                // string that onOptionSelect receives later.
                val content = presenter?.run {
                    getModeName(InputModeEnum.getType(it)?.resId)
                }
                optionList.add(
                    ActionSheetListDialog.ActionSheetItem(
                        content, it
                    )
                )
            }
        } else {
            val configList = if (cap is OptionNumberListResp) {
                cap.opt
            } else {
                null
            }

            configList?.forEach {
                // Heartbeat entries map null options to a zero duration. Timeout entries pass the
                // option to formatDuration as it is.
                if (item.code == 211) {
                    // heartbeat interval shown as a duration
                    optionList.add(
                        ActionSheetListDialog.ActionSheetItem(
                            CommonUtils2.formatDuration(it ?: 0), it.toString()
                        )
                    )
                } else if (item.code == 204 || item.code == 209) {
                    // timeout shown as a duration
                    optionList.add(
                        ActionSheetListDialog.ActionSheetItem(
                            CommonUtils2.formatDuration(it), it.toString()
                        )
                    )
                } else {
                    optionList.add(
                        ActionSheetListDialog.ActionSheetItem(
                            it.toString(),
                            it.toString()
                        )
                    )
                }
            }
        }

        // An empty list, for example from a missing capability, shows nothing.
        if (optionList.isNotEmpty() && presenter != null) {
            presenter.showOptionList(
                optionList,
                item
            ) {
                onOptionSelect()
            }
        }
    }


    /**
     * Callbacks registered earlier read this field when they run, so they act on whichever item
     * was set last.
     */
    override fun setItem(item: SettingItem) {
        this.item = item
    }

    /**
     * This reads item.value as the chosen raw value and stores it in the matching field of a fresh
     * copy. Mode, timeout and heartbeat rows then replace item.value with display text. For
     * example, a timeout pick of "30" stores 30 and shows formatDuration(30). Text that is not a
     * number becomes null and is shown as a zero duration.
     */
    private fun onOptionSelect() {
        val magneticOption = presenter?.magneticItem?.copy()
        val inputList = magneticOption?.getInputList()
        when (item.code) {
            202 -> {
                inputList?.get(0)?.input?.mode = item.value
                item.value = presenter?.getModeName(InputModeEnum.getType(item.value)?.resId)
            }
            203 -> {
                inputList?.get(0)?.input?.pulseNum = item.value?.toIntOrNull()
            }
            204 -> {
                inputList?.get(0)?.input?.timeout = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(inputList?.get(0)?.input?.timeout ?: 0)
            }
            207 -> {
                inputList?.get(1)?.input?.mode = item.value
                item.value = presenter?.getModeName(InputModeEnum.getType(item.value)?.resId)
            }
            208 -> {
                inputList?.get(1)?.input?.pulseNum = item.value?.toIntOrNull()
            }
            209 -> {
                inputList?.get(1)?.input?.timeout = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(inputList?.get(1)?.input?.timeout ?: 0)
            }
            205 -> {
                inputList?.get(0)?.input?.name = item.value
            }
            214 -> {
                inputList?.get(1)?.input?.name = item.value
            }
            211 -> {
                magneticOption?.heartBeatInterval = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(magneticOption?.heartBeatInterval ?: 0) ?: ""
            }
            213 -> {
                magneticOption?.exCommPacketLoss = item.value?.toIntOrNull()
                item.value = "${magneticOption?.exCommPacketLoss}"
            }
        }

        // updateItem runs only when both the presenter and its magneticItem exist.
        if (magneticOption != null) {
            presenter?.updateItem(magneticOption, item)
        }
    }
}
