/*
 * Turns presses on panic-button setting rows into presenter calls. handleOptionPress picks an
 * option source by the row's count code and fills a list of NamedValue labels and raw values from
 * the presenter's capability data. It opens a list dialog only if at least one option was found.
 * The dialog callback copies the presenter's current panic-button item and saves it with the row.
 * handleSwitchPress flips an on/off row and saves a modified copy. All detector state lives in the
 * presenter; the helper keeps only the row and the activity.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.enums.PanicButtonModeLookup
import app.format.CodeUtils
import app.text.SettingItem
import app.text.TriggerModeText
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.dialog9.NamedValue
import ezpm.util3.MiscUtils
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.PanicButtonTypeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity

/**
 * presenter may be null. In that case every path either adds no options or reaches only null-safe
 * presenter calls, so nothing is shown or saved.
 */
class PanicButtonHelper(
    private val activity: DefendZoneSettingListActivity,
    private var item: SettingItem,
    private val presenter: @JvmSuppressWildcards PanicButtonPresenter?
) : PressHandler {

    override fun handleOptionPress() {
        val data = arrayListOf<NamedValue>()

        var dialogTitle: String? = null
        var selectedValue: String? = null
        when (item.count) {
            // trigger mode
            402 -> {
                // Trigger-mode options always come from the portable type's capability, not from
                // the item's own type. Labels are localized through TriggerModeText, and the raw
                // mode string is kept as the value.
                val panicButtonTypeCap = presenter?.panicButtonCap?.panicButtonTypeList?.first { it.panicButtonType == PanicButtonTypeEnum.PORATBLE.value }
                panicButtonTypeCap?.triggerMode?.opt?.forEach {
                    data.add(NamedValue(TriggerModeText.localizeTriggerMode(activity, it), it))
                }
            }
            // work mode
            404 -> {
                // Work mode options come from the capability of the item's own type.
                val panicButtonTypeCap = presenter?.panicButtonCap?.panicButtonTypeList?.firstOrNull { it.panicButtonType == presenter.panicButtonItem?.panicButtonType }
                panicButtonTypeCap?.workMode?.opt?.forEach {
                    // Each raw work mode is mapped to a name resource through
                    // PanicButtonModeLookup. An unknown mode gives a null resource id, which is
                    // passed on to getStringRes as is.
                    val resId = presenter?.getStringRes(PanicButtonModeLookup.fromType(it)?.nameResId)
                    data.add(NamedValue(resId, it))
                }
            }
            // linked output
            405 -> {
                // The first configured relay id, as text, marks the preselected entry. With no
                // relay configured it stays null.
                selectedValue = presenter?.panicButtonItem?.associateRelayCfg?.firstOrNull()?.toString()
                dialogTitle = presenter?.getStringRes(R.string.ax2_panic_button_linked_delay)

                val associatedDevices = presenter?.panicButtonItem?.supportAssociatedRelay
                associatedDevices?.forEach {
                    // Name lookup falls back in order: the presenter's linked devices, then
                    // AlarmHostStatusManager.allIds, then a generic output-module label numbered
                    // from 1. For example, relay id 0 is labelled with 1.
                    var deviceName = presenter?.linkedDevices?.firstOrNull { device -> device.id == it }?.name
                    if (deviceName == null) {
                        deviceName = AlarmHostStatusManager.allIds.firstOrNull { device -> device.id == it }?.name
                        if (deviceName == null) {
                            deviceName = MiscUtils.appendInt(it + 1, presenter?.getStringRes(R.string.ax2_output_module)!!)
                        }
                    }
                    // The value is the relay id as text, the same format as selectedValue, so the
                    // preselection can match it.
                    data.add(NamedValue(deviceName, it.toString()))
                }
            }
            // confirm alarm interval, in hours
            406 -> {
                val panicButtonTypeCap = presenter?.panicButtonCap?.panicButtonTypeList?.firstOrNull { it.panicButtonType == presenter.panicButtonItem?.panicButtonType }
                val confirmAlarmIntervalCap = panicButtonTypeCap?.confirmAlarmInterval
                // Without a capability the range defaults to 8..20 inclusive, which gives 13
                // hourly options. Each value is the plain number as text.
                val optionNumberListRespMin = confirmAlarmIntervalCap?.min ?: 8
                val optionNumberListRespMax = confirmAlarmIntervalCap?.max ?: 20
                for (i in optionNumberListRespMin..optionNumberListRespMax) {
                    data.add(NamedValue(CodeUtils.prefixWith(i, "h"), i.toString()))
                }
            }
            // heartbeat interval
            403 -> {
                presenter?.panicButtonCap?.heartBeatInterval?.opt?.forEach {
                    // Heartbeat options come from the top-level capability, not a per-type one. A
                    // null entry is labelled as a zero duration.
                    data.add(NamedValue(CommonUtils2.formatDuration(it ?: 0), it.toString()))
                }
            }
            // failure detection timeout
            407 -> {
                val exCommPacketLoss = presenter?.panicButtonCap?.exCommPacketLoss
                // Both bounds are inclusive, so min 3 and max 5 give 3, 4 and 5, each with the
                // same text as label and value.
                if (exCommPacketLoss != null) {
                    (exCommPacketLoss.min..exCommPacketLoss.max).forEach {
                        data.add(NamedValue(it.toString(), it.toString()))
                    }
                }
            }
        }

        // The callback reads panicButtonItem when an option is selected, not when the dialog
        // opens, and saves a copy rather than the presenter's own instance.
        if (data.isNotEmpty()) {
            presenter?.showListDialog(data, item, {
                val currentPanicButtonItem = presenter?.panicButtonItem?.copy()
                if (currentPanicButtonItem != null) {
                    presenter?.saveItemConfig(currentPanicButtonItem, item)
                }
            }, dialogTitle, selectedValue)
        }
    }

    override fun handleSwitchPress() {
        if (presenter == null || presenter.panicButtonItem == null) {
            return
        }
        val currentPanicButtonItem = presenter.panicButtonItem!!.copy()
        // The current state is read from item.value, but the flipped state is written into
        // item.title. For example, value "on" sets title "off" and disables polling.
        val currentOpen = item.value == "on"
        item.title = if (currentOpen) "off" else "on"
        // Only count 401 changes a field; any other count still saves an unchanged copy.
        when (item.count) {
            // polling
            401 -> {
                currentPanicButtonItem.pollingOptionEnable = !currentOpen
            }
        }
        presenter.saveItemConfig(currentPanicButtonItem, item)
    }
}
