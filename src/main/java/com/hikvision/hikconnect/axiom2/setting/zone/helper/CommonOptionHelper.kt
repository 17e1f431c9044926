/*
 * Lets the user pick a heartbeat interval (code 1501) or an exCommPacketLoss value (code 1502) for
 * a setting item from a list dialog, then sends the result to the presenter. handleOptionPress
 * builds the choices from the presenter's coCap options or range and passes applySettingChange as
 * the dialog callback. That callback copies presenter.coItem, writes the parsed value into the
 * copy, rewrites the item's title for display and calls handleCoDetector.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import ezpm.dialog9.NamedValue

class CommonOptionHelper(
    context: DefendZoneSettingListActivity,
    item: SettingItem,
    presenter: DefendZoneSettingListPresenter?
) :
    PressHandler {
    private val presenter: DefendZoneSettingListPresenter?
    private var item: SettingItem

    init {
        this.item = item
        this.presenter = presenter
    }

    override fun handleSwitchPress() {

    }
    
    override fun handleOptionPress() {
        val pickerDataSource: MutableList<NamedValue> = mutableListOf()
        when (item.count) {
            1501 -> {
                presenter?.coCap?.heartBeatInterval?.opt?.forEach {
                    pickerDataSource.add(
                        NamedValue(
                            CommonUtils2.formatDuration(it ?: 0),
                            "$it"
                        )
                    )
                }
            }

            1502 -> {
                presenter?.coCap?.exCommPacketLoss?.let {
                    // The range is inclusive, so min 0 and max 3 give the four entries "0" to "3",
                    // and a min above max gives none.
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
        presenter?.showListDialog(pickerDataSource, this.item, { applySettingChange() }, null, null)

    }

    private fun applySettingChange() {
        // Nothing is changed or sent when the presenter or its coItem is missing.
        val updateItem = presenter?.coItem?.copy() ?: return
        when (item.count) {
            1501 -> {
                // item.title is read as the chosen raw value and then replaced with its display
                // form, so "60" becomes formatDuration(60). Text that is not an integer stores
                // null and shows formatDuration(0).
                updateItem.heartBeatInterval = item.title?.toIntOrNull()
                item.title =
                    CommonUtils2.formatDuration(updateItem.heartBeatInterval?: 0)
            }

            1502 -> {
                updateItem.exCommPacketLoss = item.title?.toIntOrNull()
                item.title =
                    "${updateItem.exCommPacketLoss}"
            }

        }

        presenter?.run {
            handleCoDetector(updateItem, item)
        }
    }

}
