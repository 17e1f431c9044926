/*
 * Turns CO zone setting rows into option lists and saves the chosen option. handleOptionPress
 * builds ActionSheetItems from the presenter's detector capability for item types 1501 and 1502.
 * It passes them to the presenter's showOptionList, with onOptionSelect as the callback.
 * onOptionSelect parses item.value and writes it into a copy of the detector config. It then
 * rewrites item.value for display and asks the presenter to save.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.Context
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog.ActionSheetItem
import model.SettingItem
import app.util4.CommonUtils2

/**
 * CO防区选项处理
 * @param context 上下文
 * @param item 设置项
 * @param presenter 防区设置列表Presenter
 */
class COHelper(
    context: Context,
    @JvmField var item: SettingItem,
    val presenter: DefendZoneSettingListPresenter?
) : ZoneItemHelper {

    override fun setItem(item: SettingItem) {
        this.item = item
    }

    /**
     * 处理[item]类型的点击事件
     */
    override fun handleOptionPress() {
        val itemList = arrayListOf<ActionSheetItem>()
        when (item.type) {
            1501 -> {
                val heartBeatIntervalSeconds = presenter?.detectorCap?.heartBeatInterval?.opt
                // Each allowed value becomes a row labelled as a duration, with its raw number as
                // the value; a null entry is labelled as duration 0 but carries the text "null".
                heartBeatIntervalSeconds?.forEach {
                    itemList.add(
                        ActionSheetItem(
                            CommonUtils2.formatDuration(it ?: 0),
                            "$it"
                        )
                    )
                }
            }
            1502 -> {
                // The range is inclusive: min 1 and max 3 give rows 1, 2 and 3, while min above
                // max gives no rows.
                presenter?.detectorCap?.exCommPacketLoss?.let { ex ->
                    (ex.min..ex.max).forEach {
                        itemList.add(
                            ActionSheetItem(
                                "$it",
                                "$it"
                            )
                        )
                    }
                }
            }
        }
        if (presenter != null) {
            DefendZoneSettingListPresenter.showOptionList(presenter, itemList, item, ::onOptionSelect)
        }
    }

    override fun handleSwitchPress() {
        // 不处理开关点击
    }

    /**
     * 响应用户对选择框的选择
     */
    private fun onOptionSelect() {
        val newConfig = presenter?.detectorConfig?.copy()
        when (item.type) {
            1501 -> {
                // A value that is not an integer stores null and displays as duration 0.
                newConfig?.heartBeatInterval = item.value?.toIntOrNull()
                item.value =
                    CommonUtils2.formatDuration(newConfig?.heartBeatInterval ?: 0)
            }
            1502 -> {
                newConfig?.exCommPacketLoss = item.value?.toIntOrNull()
                item.value = newConfig?.exCommPacketLoss.toString()
            }
        }
        newConfig?.let { presenter?.saveZoneConfig(newConfig, item) }
    }
}
