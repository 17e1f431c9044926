/*
 * Turns presses on rows of a zone settings list into edits of the outdoor detector configuration
 * that the presenter holds. handleOptionPress reads the allowed values for the pressed row from
 * the presenter's capability response, builds a list or picker, and passes commitValue as the
 * callback. commitValue parses the item's title into a copy of the presenter's current outdoor
 * config, rewrites the title as display text and passes both to presenter.handleOutdoor.
 * handleSwitchPress flips one boolean on such a copy and submits it the same way. item.count
 * selects the setting in every path.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmSensitivityText

import app.text.AmModeText

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmModeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.model.AmSensitivityEnum
import ezpm.dialog9.NamedValue
import app.zone.callback.PressHandler
import app.util4.CommonUtils2
import app.text.SettingItem
import kotlin.math.min

/**
 * The presenter is nullable, so each path checks it before reading outdoorResp or outdoorCapResp;
 * item is the row being edited and is passed along with every dialog and submission.
 */
class DefendZoneHelper(
    val activity: DefendZoneSettingListActivity,
    var item: SettingItem,
    val presenter: DefendZoneSettingListPresenter?
) : PressHandler {

    override fun handleOptionPress() {
        val options = ArrayList<NamedValue>()
        // A count with no branch here leaves options empty, so no dialog opens.
        when (item.count) {
            1601 -> {
                // Each allowed interval becomes one option: a formatted duration as the label and
                // the raw number as the value. A null entry is labelled as a zero duration but
                // keeps the value "null".
                val heartBeatInterval = presenter?.outdoorCapResp?.heartBeatInterval?.opt
                heartBeatInterval?.forEach {
                    options.add(
                        NamedValue(
                            CommonUtils2.formatDuration(it ?: 0),
                            it.toString()
                        )
                    )
                }
            }
            1602 -> {
                val antiMasking = presenter?.outdoorCapResp?.pirSensitivity?.opt
                antiMasking?.forEach {
                    val type = SensitivityLevelEnum.getType(it)
                    // The label comes from the SensitivityLevelEnum resource for the level; the
                    // raw level string stays as the value.
                    val name = presenter?.getStringRes(type?.resId)
                    options.add(NamedValue(name, it))
                }
            }
            1603 -> {
                val antiMasking = presenter?.outdoorCapResp?.microwaveSensitivity?.opt
                antiMasking?.forEach {
                    // The label fills the ax2_length string with the number, and the number itself
                    // is the value.
                    options.add(
                        NamedValue(
                            activity.getString(R.string.ax2_length, it),
                            it.toString()
                        )
                    )
                }
            }
            1605 -> {
                val pulseInterval = presenter?.outdoorCapResp?.AMPulseInterval?.opt
                pulseInterval?.forEach {
                    options.add(
                        NamedValue(
                            CommonUtils2.formatDurationOrEmpty(it),
                            it.toString()
                        )
                    )
                }
            }
            1606 -> {
                val imageResolution = presenter?.outdoorCapResp?.imageResolution?.opt
                imageResolution?.forEach {
                    // Resolution strings serve as both label and value, so commitValue receives
                    // the exact string.
                    options.add(NamedValue(it, it))
                }
            }
            1615 -> {
                val antiMasking = presenter?.outdoorCapResp?.AMSensitivity?.opt
                antiMasking?.forEach {
                    options.add(NamedValue(AmSensitivityText.localizeAmSensitivity(activity, it), it))
                }
            }
            1614 -> {
                val antiMaskingAlarmTolerance = presenter?.outdoorCapResp?.AMDelayTime?.opt
                antiMaskingAlarmTolerance?.forEach {
                    options.add(
                        NamedValue(
                            CommonUtils2.formatDurationOrEmpty(it),
                            it.toString()
                        )
                    )
                }
            }
            1608 -> {
                val antiMasking = presenter?.outdoorCapResp?.triggerInterval?.opt
                antiMasking?.forEach {
                    options.add(NamedValue(CommonUtils2.formatDuration(it ?: 0), it.toString()))
                }
            }
            1610 -> {
                // Without a trigger-count range the press does nothing. A range of min 1 and max 3
                // gives the picker "1", "2" and "3".
                val triggerNum = presenter?.outdoorCapResp?.triggerNum ?: return
                val options2 = ArrayList<String>()
                for (index in triggerNum.min..triggerNum.max) {
                    options2.add(index.toString())
                }
                // A picker is used instead of the list dialog. options stays empty, so the list
                // dialog at the end is skipped for this count.
                presenter.showPickerDialog(
                    options2,
                    item,
                    { commitValue(this@DefendZoneHelper) },
                    item.code
                )
            }
            1607 -> {
                // The allowed picture counts depend on the current resolution's prefix "160",
                // "320" or "640". Any other resolution, or none, returns without showing a dialog.
                val range = (if (presenter?.outdoorResp?.imageResolution?.startsWith("160") == true) {
                    presenter.outdoorCapResp?.picNum?.picNum160
                } else if (presenter?.outdoorResp?.imageResolution?.startsWith("320") == true) {
                    presenter.outdoorCapResp?.picNum?.picNum320
                } else if (presenter?.outdoorResp?.imageResolution?.startsWith("640") == true) {
                    presenter.outdoorCapResp?.picNum?.picNum640
                } else {
                    null
                }) ?: return
                val min = range.min
                val max = range.max
                var index = min
                // The range is inclusive: min 2 and max 4 yield "2", "3" and "4". If min is
                // greater than max, no options are added and no dialog opens.
                while (index <= max) {
                    options.add(
                        NamedValue(
                            (index).toString(),
                            (index).toString()
                        )
                    )
                    index++
                }
            }
            1616 -> {
                // A missing packet-loss range returns early. Otherwise every integer from min to
                // max is offered, as for picture counts.
                val antiMasking = presenter?.outdoorCapResp?.exCommPacketLoss ?: return
                val min = antiMasking.min
                val max = antiMasking.max
                var index = min
                while (index <= max) {
                    options.add(
                        NamedValue(
                            (index).toString(),
                            (index).toString()
                        )
                    )
                    index++
                }
            }
            1613 -> {
                val antiMaskingAlarmMode = presenter?.outdoorCapResp?.AMMode?.opt
                antiMaskingAlarmMode?.forEach {
                    options.add(NamedValue(AmModeText.localizeAmMode(activity, it), it))
                }
            }
        }
        // The list dialog opens only when at least one option was collected.
        if (options.isNotEmpty()) {
            presenter?.showListDialog(options, item, { commitValue(this@DefendZoneHelper) }, null, null)
        }
    }

    override fun handleSwitchPress() {
        // With no loaded outdoor config there is nothing to copy, so the press is ignored.
        if (presenter?.outdoorResp == null) {
            return
        }
        val outDoorResp = presenter.outdoorResp!!.copy()
        // The current state counts as on only when item.value is exactly "on". The new state is
        // the opposite, and it is written to item.title before submission.
        val enabled = item.value.equals("on")
        val changeValue = !enabled
        item.title = if (changeValue) "on" else "off"
        // Any count other than these three submits an unchanged copy with the updated title.
        when (item.count) {
            1611 -> outDoorResp.LEDEnabled = changeValue
            1609 -> outDoorResp.buzzerEnabled = changeValue
            1604 -> outDoorResp.antiMaskingEnabled = changeValue
        }
        presenter.handleOutdoor(outDoorResp, item)
    }

    companion object {
        /**
         * Writes the item's selected value into a copy of the outdoor config,
         * replaces the item's text with its display form and submits the copy.
         */
        fun commitValue(helper: DefendZoneHelper) {
            // On entry, item.title holds the raw chosen value as a string. Each branch parses it
            // into the copy and then, for most counts, replaces it with display text.
            val activity = helper.activity
            val presenter = helper.presenter
            val copy = presenter?.outdoorResp?.copy()
            when (helper.item.count) {
                1608 -> {
                    // A non-numeric title gives null, and the displayed duration then falls back
                    // to formatting 0.
                    copy?.triggerInterval = helper.item.title?.toIntOrNull()
                    helper.item.title =
                        CommonUtils2.formatDuration(copy?.triggerInterval ?: 0)
                }
                // The trigger count's title is left as the plain number.
                1610 -> copy?.triggerNum =
                    helper.item.title?.toIntOrNull()
                1601 -> {
                    copy?.heartBeatInterval = helper.item.title?.toIntOrNull()
                    helper.item.title =
                        CommonUtils2.formatDuration(copy?.heartBeatInterval ?: 0)
                }
                1606 -> {
                    copy?.imageResolution = helper.item.title
                    // After a resolution change, the saved picture count is clamped into the new
                    // resolution's range. For example, a count of 8 with range 1..5 gives min(8,
                    // 5) = 5, which is at least 1, so 5 is stored. With no matching range, both
                    // bounds are 0, so a non-negative count becomes 0.
                    val picNumRange = if (copy?.imageResolution?.startsWith("160") == true) {
                        presenter?.outdoorCapResp?.picNum?.picNum160
                    } else if (copy?.imageResolution?.startsWith("320") == true) {
                        presenter?.outdoorCapResp?.picNum?.picNum320
                    } else if (copy?.imageResolution?.startsWith("640") == true) {
                        presenter?.outdoorCapResp?.picNum?.picNum640
                    } else {
                        null
                    }
                    if (copy != null) {
                        copy.picNum = (min(
                            copy.picNum ?: 0,
                            picNumRange?.max ?: 0
                        )).coerceAtLeast(picNumRange?.min ?: 0)
                    }
                }
                // The picture count is stored as parsed, and the title is kept as the number.
                1607 -> copy?.picNum =
                    helper.item.title?.toIntOrNull()
                1603 -> {
                    copy?.microwaveSensitivity = helper.item.title?.toIntOrNull()
                    helper.item.title =
                        presenter?.getFormattedString(R.string.ax2_length, copy?.microwaveSensitivity)
                }
                1602 -> {
                    // The level string is stored unchanged, and the title becomes the resource
                    // text looked up from that same string.
                    copy?.pirSensitivity = helper.item.title
                    helper.item.title =
                        presenter?.getStringRes(SensitivityLevelEnum.getType(helper.item.title)?.resId)
                }
                1605 -> {
                    copy?.AMPulseInterval = helper.item.title?.toIntOrNull()
                    helper.item.title = CommonUtils2.formatDurationOrEmpty(copy?.AMPulseInterval)
                }
                1613 -> {
                    copy?.AMMode = helper.item.title
                    // The mode string is stored raw, and the localized text for it replaces the
                    // title.
                    helper.item.title = AmModeText.localizeAmMode(activity, copy?.AMMode)
                }
                1615 -> {
                    copy?.AMSensitivity = helper.item.title
                    // The sensitivity string is stored raw, and the localized text for it replaces
                    // the title.
                    helper.item.title = AmSensitivityText.localizeAmSensitivity(activity, copy?.AMSensitivity)
                }
                1614 -> {
                    copy?.AMDelayTime = helper.item.title?.toIntOrNull()
                    helper.item.title = CommonUtils2.formatDurationOrEmpty(copy?.AMDelayTime)
                }
                1616 -> {
                    copy?.exCommPacketLoss = helper.item.title?.toIntOrNull()
                    // A non-numeric title gives null, and the title then shows "null".
                    helper.item.title = copy?.exCommPacketLoss.toString()
                }
            }
            // Only a present copy and presenter lead to submission. Otherwise the title has
            // already been rewritten, but nothing is sent.
            if (copy != null && presenter != null) {
                presenter.handleOutdoor(copy, helper.item)
            }
        }
    }
}
