/*
 * Turns presses on the magnetic contact rows of the zone settings list into edited copies of the
 * presenter's magneticContactItem. A switch press flips the row's on/off state and sends the
 * change straight away. An option press builds choices from the presenter's magneticContactCap and
 * opens a list or text dialog. Each dialog callback runs applyInputChange, which reads the raw
 * value the dialog left in the row's title and writes it into a fresh copy. Every path that sends
 * a change ends in handleMagneticContact, with the edited copy and the row.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.zone.callback.PressHandler
import ezpm.dialog9.NamedValue
import app.text.SettingItem
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.InputModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter

// Item codes 201..205 address the first input, 206..209 and 214 the second one.
class MagneticContactHelper2(
    context: DefendZoneSettingListActivity,
    var zoneItem: SettingItem,
    val presenter: DefendZoneSettingListPresenter?
) : PressHandler {

    override fun handleSwitchPress() {
        // Returns without doing anything when there is no presenter or no item. After this check,
        // presenter is smart-cast to non-null for the calls below.
        if (presenter?.magneticContactItem == null) return

        val preHandleBean = presenter.magneticContactItem!!.copy()
        // Any value other than "on", including null, counts as off, so a press on such a row turns
        // it on.
        val curIn = "on" == zoneItem.value
        val `in` = !curIn
        // The new state's text goes into the title, not the value: a row whose value read "on" now
        // shows "off".
        zoneItem.title = if (curIn) "off" else "on"

        // Rows 212 and 210 set the magnetic and LED switches, and 201 and 206 set the enable flag
        // of the first and second input. Any other code sends the copy unchanged.
        when (zoneItem.count) {
            212 -> preHandleBean.magneticEnabled = `in`
            210 -> preHandleBean.LEDEnabled = `in`
            201 -> preHandleBean.inputList?.get(0)?.input?.enabled = `in`
            206 -> preHandleBean.inputList?.get(1)?.input?.enabled = `in`
            else -> {
            }
        }

        presenter.handleMagneticContact(preHandleBean, zoneItem)
    }

    override fun handleOptionPress() {
        val itemList = arrayListOf<NamedValue>()
        // Holds the capability whose allowed numbers fill the pulse and timeout lists.
        var title: OptionNumberListResp? = null
        when (zoneItem.count) {
            202, 207 -> {
                val inputModeLst =
                    if (zoneItem.count == 202) {
                        presenter?.magneticContactCap?.inputList?.input?.mode
                    } else {
                        presenter?.magneticContactCap?.inputList?.input?.mode
                    }
                // Each offered mode is shown by its InputModeEnum string resource, and the raw
                // mode string is kept as the value.
                inputModeLst?.opt?.forEach {
                    itemList.add(NamedValue(presenter?.getStringRes(InputModeEnum.getType(it)?.resId), it))
                }
            }
            203, 208 -> {
                title = presenter?.magneticContactCap?.inputList?.input?.pulseNum
                title?.opt?.forEach {
                    itemList.add(NamedValue("$it", "$it"))
                }
            }
            204, 209 -> {
                title = presenter?.magneticContactCap?.inputList?.input?.timeout
                // Timeouts are shown as formatted durations but carry their plain number text as
                // the value. A null entry throws at the !!.
                title?.opt?.forEach {
                    itemList.add(
                        NamedValue(
                            CommonUtils2.formatDuration(it!!), "$it"
                        )
                    )
                }
            }
            205, 214 -> {
                presenter?.showInputDialog(
                    zoneItem,
                    presenter.magneticContactCap?.inputList?.input?.name?.max,
                    R.string.vis_scene_mode_custom,
                    // The entered text is left in zoneItem.title, where applyInputChange reads it.
                    { applyInputChange(this@MagneticContactHelper2) })
            }
            211 -> {
                // Intervals are offered as formatted durations, with the raw number text as the
                // value.
                presenter?.magneticContactCap?.heartBeatInterval?.let { heartBeatInterval ->
                    heartBeatInterval.opt?.forEach { num ->
                        itemList.add(NamedValue(CommonUtils2.formatDuration(num ?: 0), "$num"))
                    }
                }
            }
            213 ->{
                // Every integer from min to max inclusive becomes an option. For min 0 and max 3
                // that gives 0, 1, 2 and 3, and a max below min gives none.
                presenter?.magneticContactCap?.exCommPacketLoss?.let { exCommPacketLoss ->
                    var num = exCommPacketLoss.min
                    while (num <= exCommPacketLoss.max) {
                        itemList.add(NamedValue("$num", "$num"))
                        num++
                    }
                }
            }
            else -> {
            }
        }

        // Rows 205 and 214 end here because their list stays empty; their text dialog is already
        // open. Unknown codes also end here.
        if (itemList.isNullOrEmpty()) return

        presenter?.showListDialog(
            itemList,
            zoneItem,
            // The title briefly holds the chosen raw value. applyInputChange reads it and then
            // replaces it with display text.
            { applyInputChange(this@MagneticContactHelper2) }, null, null
        )
    }

    companion object {
        // Writes the raw value held in the item's title into a copy of the device settings,
        // replaces the title with its display text and hands the copy to the presenter.
        @JvmStatic
        fun applyInputChange(handler: MagneticContactHelper2) {
            // The copy is taken when the dialog closes, so it reflects the presenter's item at
            // that moment rather than when the dialog opened.
            val curMagneticContactItem =
                handler.presenter?.magneticContactItem?.copy()
            val inputList = curMagneticContactItem?.inputList
            when (handler.zoneItem.count) {
                202 -> {
                    inputList?.get(0)?.input?.mode =
                        handler.zoneItem.title
                    // The right side is evaluated before the assignment, so getType still sees the
                    // raw mode string.
                    handler.zoneItem.title =
                        handler.presenter?.getStringRes(
                            InputModeEnum.getType(handler.zoneItem.title)?.resId
                        )
                }
                207 -> {
                    inputList?.get(1)?.input?.mode =
                        handler.zoneItem.title
                    handler.zoneItem.title =
                        handler.presenter?.getStringRes(
                            InputModeEnum.getType(handler.zoneItem.title)?.resId
                        )
                }
                203 -> {
                    // Pulse rows keep the number text as their title, since it is already display
                    // text. Text that is not a number stores null.
                    inputList?.get(0)?.input?.pulseNum = handler.zoneItem.title?.toIntOrNull()
                }
                208 -> {
                    inputList?.get(1)?.input?.pulseNum = handler.zoneItem.title?.toIntOrNull()
                }
                204 -> {
                    // Text such as "30" is stored as 30, and the title becomes its formatted
                    // duration. Unparsable text stores null and is shown as a duration of 0.
                    inputList?.get(0)?.input?.timeout = handler.zoneItem.title?.toIntOrNull()
                    handler.zoneItem.title = CommonUtils2.formatDuration(
                        inputList?.get(0)?.input?.timeout ?: 0
                    )
                }
                209 -> {
                    inputList?.get(1)?.input?.timeout = handler.zoneItem.title?.toIntOrNull()
                    handler.zoneItem.title = CommonUtils2.formatDuration(
                        inputList?.get(1)?.input?.timeout ?: 0
                    )
                }
                205 -> {
                    // Names are stored exactly as entered, and the title is left unchanged.
                    inputList?.get(0)?.input?.name = handler.zoneItem.title
                }
                214 -> {
                    inputList?.get(1)?.input?.name = handler.zoneItem.title
                }
                211 -> {
                    curMagneticContactItem?.heartBeatInterval = handler.zoneItem.title?.toIntOrNull()
                    // An empty title results if formatting yields null.
                    handler.zoneItem.title = CommonUtils2.formatDuration(
                        curMagneticContactItem?.heartBeatInterval ?: 0) ?: ""
                }
                213 ->{
                    curMagneticContactItem?.exCommPacketLoss = handler.zoneItem.title?.toIntOrNull()
                    // The title is rebuilt from the stored number, so an entry of "05" shows as
                    // "5".
                    handler.zoneItem.title = "${curMagneticContactItem?.exCommPacketLoss}"
                }
                else -> {
                }
            }

            // Nothing is sent when the presenter or its item is missing, even though the title may
            // already have been rewritten above.
            if (curMagneticContactItem != null) {
                handler.presenter?.handleMagneticContact(
                    curMagneticContactItem,
                    handler.zoneItem
                )
            }
        }
    }
}
