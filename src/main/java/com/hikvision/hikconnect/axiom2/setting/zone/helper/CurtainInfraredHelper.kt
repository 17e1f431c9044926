/*
 * Handles taps on the settings rows of a curtain infrared detector, which are told apart by
 * item.count codes 601 to 612. Switch rows (601, 605) flip an on/off flag at once. Option rows
 * build a list of choices from the presenter's capability data, or a number picker for 603, and
 * pass a callback that runs the companion applySettingChange. Each change is made on a copy of
 * presenter.curtainInfraredDetectorItem; the item's title is rewritten for display, and the copy
 * and the item go to handleCurtainInfraredDetector.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AmModeText
import app.text.AmSensitivityText
import app.text.DirectionText
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import ezpm.dialog9.NamedValue

class CurtainInfraredHelper(
    context: DefendZoneSettingListActivity,
    item: SettingItem,
    presenter: DefendZoneSettingListPresenter?
) : PressHandler {
    private var item: SettingItem
    /**
     * Passed as the context to the helpers that localize option labels and titles.
     */
    private val activity = context
    private val presenter: DefendZoneSettingListPresenter?

    init {
        this.item = item
        this.presenter = presenter
    }

    override fun handleSwitchPress() {
        if (presenter == null) return
        // Nothing happens without a presenter or a current detector item to copy.
        val updateItem = presenter.curtainInfraredDetectorItem?.copy() ?: return
        // Any value other than "on", including null, counts as off. So a value of "on" sets the
        // flag to false and the title to "off".
        val isOn = item.value == "on"
        val updateValue = !isOn
        item.title = if (isOn) "off" else "on"
        // Codes other than 601 and 605 change no field, but the copy and the new title are still
        // sent to the presenter.
        when (item.count) {
            601 -> updateItem.LEDEnabled = updateValue
            605 -> updateItem.antiMaskingEnabled = updateValue
        }

        presenter.handleCurtainInfraredDetector(updateItem, item)
    }

    override fun handleOptionPress() {
        val pickerDataSource: MutableList<NamedValue> = mutableListOf()
        when (item.count) {
            602 -> {
                presenter?.curtainInfraredDetectorCap?.heartBeatInterval?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            CommonUtils2.formatDuration(it ?: 0),
                            "$it"
                        )
                    )
                }
            }

            603 -> {
                if (presenter == null) return
                // Returns without a dialog when triggerNumLimited is missing. Otherwise min 1 and
                // max 5 offer the strings "1" to "5".
                val caps = presenter.curtainInfraredDetectorCap?.triggerNumLimited ?: return
                val datas = ArrayList<String>()
                for (index in caps.min..caps.max) {
                    datas.add("$index")
                }
                // This branch uses a picker dialog keyed by item.code and leaves pickerDataSource
                // empty, so the empty check before showListDialog stops a second dialog.
                presenter.showPickerDialog(datas , item, { applySettingChange(this) } , item.code)

            }

            606 -> {
                // Node capabilities are read only when the presenter is a
                // CurtainInfraredPresenter. Otherwise caps is null, no entries are added, and the
                // method returns at the empty check; the same holds for codes 607 to 611 and 604.
                val caps = if (presenter is CurtainInfraredPresenter)
                    presenter.getCurtainNodeCap() else null
                caps?.AMPulseInterval?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            CommonUtils2.formatDurationOrEmpty(it),
                            "$it"
                        )
                    )
                }
            }

            607 -> {
                val caps = if (presenter is CurtainInfraredPresenter)
                    presenter.getCurtainNodeCap() else null
                caps?.microwaveSensitivity?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            presenter?.getFormattedString(R.string.ax2_length, it),
                            "$it"
                        )
                    )
                }
            }

            608 -> {
                val caps = if (presenter is CurtainInfraredPresenter)
                    presenter.getCurtainNodeCap() else null
                caps?.pirSensitivity?.opt?.forEach {
                    // pirSensitivity options are already text, so the raw option becomes the
                    // value, and applySettingChange stores it without parsing.
                    pickerDataSource.add(
                        NamedValue(
                            SensitivityLevelEnum.getTypeDesc(activity, it),
                            it
                        )
                    )
                }
            }

            609 -> {
                val caps = if (presenter is CurtainInfraredPresenter)
                    presenter.getCurtainNodeCap() else null
                caps?.AMMode?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            AmModeText.localizeAmMode(activity, it),
                            it
                        )
                    )
                }
            }

            610 -> {
                val caps = if (presenter is CurtainInfraredPresenter)
                    presenter.getCurtainNodeCap() else null
                caps?.AMDelayTime?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            CommonUtils2.formatDurationOrEmpty(it),
                            "$it"
                        )
                    )
                }
            }

            611 -> {
                val caps = if (presenter is CurtainInfraredPresenter)
                    presenter.getCurtainNodeCap() else null
                caps?.AMSensitivity?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            AmSensitivityText.localizeAmSensitivity(activity, it),
                            it
                        )
                    )
                }
            }

            604 -> {
                val caps = if (presenter is CurtainInfraredPresenter)
                    presenter.getCurtainNodeCap() else null
                caps?.directionIdentification?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            DirectionText.localizeDirection(activity, it),
                            it
                        )
                    )
                }
            }

            612 -> {
                presenter?.curtainInfraredDetectorCap?.exCommPacketLoss?.let {
                    for (index in it.min..it.max) {
                        pickerDataSource.add(
                            NamedValue(
                                "$index",
                                "$index"
                            )
                        )
                    }
                }
            }
        }

        // Stops when no capability supplied options, so an empty list dialog is never shown.
        if (pickerDataSource.isEmpty()) return
        presenter?.showListDialog(pickerDataSource, item, { applySettingChange(this) }, null, null)
    }

    companion object {
        /**
         * Lives in the companion but reaches the helper's private item, activity and presenter
         * through the argument. The dialog calls it after a choice, and it reads item.title as the
         * chosen raw value before replacing it with display text.
         */
        private fun applySettingChange(curtainInfraredHelper: CurtainInfraredHelper) {
            val activity = curtainInfraredHelper.activity
            val presenter = curtainInfraredHelper.presenter
            // Without a presenter or detector item, updateItem is null and every field write is
            // skipped. The title is still reformatted (602 then shows formatDuration(0)), and
            // nothing is sent.
            val updateItem = presenter?.curtainInfraredDetectorItem?.copy()
            when (curtainInfraredHelper.item.count) {
                602 -> {
                    // Non-integer text becomes null through toIntOrNull. For example, "30" stores
                    // 30 and the title becomes formatDuration(30).
                    updateItem?.heartBeatInterval = curtainInfraredHelper.item.title?.toIntOrNull()
                    curtainInfraredHelper.item.title =
                        CommonUtils2.formatDuration(updateItem?.heartBeatInterval ?: 0)
                }

                603 -> {
                    // The title keeps the chosen number as it is, because no display form is
                    // applied for this code.
                    updateItem?.triggerNumLimited = curtainInfraredHelper.item.title?.toIntOrNull()
                }

                604 -> {
                    updateItem?.directionIdentification = curtainInfraredHelper.item.title
                    curtainInfraredHelper.item.title = DirectionText.localizeDirection(
                        activity,
                        updateItem?.directionIdentification
                    )
                }

                606 -> {
                    updateItem?.AMPulseInterval =
                        curtainInfraredHelper.item.title?.toIntOrNull()
                    curtainInfraredHelper.item.title =
                        CommonUtils2.formatDurationOrEmpty(updateItem?.AMPulseInterval)
                }

                607 -> {
                    updateItem?.microwaveSensitivity =
                        curtainInfraredHelper.item.title?.toIntOrNull()
                    curtainInfraredHelper.item.title = presenter?.getFormattedString(
                        R.string.ax2_length,
                        updateItem?.microwaveSensitivity
                    )
                }

                608 -> {
                    updateItem?.pirSensitivity = curtainInfraredHelper.item.title
                    // Localized from the raw title, which equals the value just stored in
                    // pirSensitivity.
                    curtainInfraredHelper.item.title = SensitivityLevelEnum.getTypeDesc(
                        activity,
                        curtainInfraredHelper.item.title
                    )
                }

                609 -> {
                    updateItem?.AMMode = curtainInfraredHelper.item.title
                    curtainInfraredHelper.item.title =
                        AmModeText.localizeAmMode(activity, updateItem?.AMMode)

                }

                610 -> {
                    updateItem?.AMDelayTime = curtainInfraredHelper.item.title?.toIntOrNull()
                    curtainInfraredHelper.item.title =
                        CommonUtils2.formatDurationOrEmpty(updateItem?.AMDelayTime)

                }

                611 -> {
                    updateItem?.AMSensitivity = curtainInfraredHelper.item.title
                    curtainInfraredHelper.item.title = AmSensitivityText.localizeAmSensitivity(
                        activity,
                        updateItem?.AMSensitivity
                    )

                }

                612 -> {
                    updateItem?.exCommPacketLoss =
                        curtainInfraredHelper.item.title?.toIntOrNull()
                    // Shown as the plain number, so a choice of "2" stays "2".
                    curtainInfraredHelper.item.title =
                        "${updateItem?.exCommPacketLoss}"
                }
            }


            // The presenter is called only when a copy exists, with the updated copy and the item
            // that carries its new title.
            updateItem?.run {
                presenter?.handleCurtainInfraredDetector(this, curtainInfraredHelper.item)
            }
        }
    }
}
