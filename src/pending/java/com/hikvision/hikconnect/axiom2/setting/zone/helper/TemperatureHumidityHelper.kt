/*
 * Handles taps on the setting rows of a temperature-humidity detector zone, choosing the action by
 * the shared item's id. One id opens TemperatureSettingActivity with the current config as JSON
 * plus range bounds. Another shows a wheel picker of whole-degree thresholds. The rest build
 * action-sheet options from the presenter's detector capability and pass them to
 * presenter.showOptionListDialog, whose callback runs onOptionSelect. onOptionSelect parses the
 * chosen raw value from item, writes it into a copy of the presenter's temperatureHumidityItem,
 * rewrites item.value as display text and asks the presenter to save.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.Context
import android.content.Intent

import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.TemperatureSettingActivity
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import model.SettingItem
import app.util4.CommonUtils2
import util.JsonUtil

/**
 * 温湿度探测器
 */
class TemperatureHumidityHelper(private val context: Context, private var item: SettingItem, private val presenter: DefendZoneSettingListPresenter?)
    : ZoneItemHelper {

    /**
     * Both press handlers read this field, so the current row must be set here before a press is
     * handled.
     */
    override fun setItem(item: SettingItem) {
        this.item = item
    }

    override fun handleOptionPress() {
        when (item.id) {
            1305 -> {
                // 温湿度配置
                val intent = Intent(context, TemperatureSettingActivity::class.java)
                // The config is serialized from a copy and added only when the presenter holds
                // one; otherwise the activity gets no config extra.
                val itemData = presenter?.temperatureHumidityItem?.copy()
                if (itemData != null) {
                    intent.putExtra("com.hikvision.hikconnect.EXTRA_TEMPERATURE_CONFIG_INFO", JsonUtil.toJson(itemData))
                }
                val capData = presenter?.detectorCap

                // Picks the capability mode matching the current item's mode; if there is no match
                // or any link is null, all four bounds below are put as null extras.
                val rangeParam = capData?.modeList?.firstOrNull {
                    it.mode == presenter?.temperatureHumidityItem?.mode }?.rangeParam
                // The "above" pair comes from rangeParam.minValue and the "below" pair from
                // rangeParam.maxValue.
                val aboveMin = rangeParam?.minValue?.min
                val aboveMax = rangeParam?.minValue?.max
                val belowMin = rangeParam?.maxValue?.min
                val belowMax = rangeParam?.maxValue?.max

                intent.putExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MIN_VALUE", aboveMin)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MAX_VALUE", aboveMax)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_BELOW_MIN_VALUE", belowMin)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_BELOW_MAX_VALUE", belowMax)

                intent.putExtra("zone_id", presenter?.getZoneId())
                // The activity starts only from DefendZoneSettingListActivity, so request code
                // 1034 comes back to that activity; any other context does nothing.
                if (context is DefendZoneSettingListActivity) {
                    context.startActivityForResult(intent, 1034)
                }
            }
            1302 -> {
                // 阈值报警
                val currentT: Int? = presenter?.temperatureHumidityItem?.temperatureThreshold
                val tArr = ArrayList<String>()
                val tInt = ArrayList<Int>()

                // Starting at 0 means a missing threshold capability still yields the range 0..0,
                // a single "0°C" option.
                var min: Int? = 0
                var max: Int? = 0
                val tempThreshold = presenter?.detectorCap?.modeList?.firstOrNull { presenter?.temperatureHumidityItem?.mode == it.mode }?.temperatureThreshold
                if (tempThreshold != null) {
                    min = tempThreshold.min
                    max = tempThreshold.max
                }

                if (min != null && max != null) {
                    // Inclusive range with index-aligned lists: min -10 and max 50 give 61
                    // entries, "-10°C" through "50°C" in tArr and -10 through 50 in tInt.
                    for (i in min..max) {
                        tArr.add("$i°C")
                        tInt.add(i)
                    }

                }

                val pickerOptions = PickerOptions(1)
                pickerOptions.context = context
                pickerOptions.textContentConfirm = context.getString(R.string.hc_public_ok)
                pickerOptions.textContentCancel = context.getString(R.string.hc_public_cancel)
                pickerOptions.textContentTitle = context.getString(R.string.tmt_alarm_threshold)
                // The listener gets both lists, so a picked index maps to both its label and its
                // integer.
                pickerOptions.optionsSelectListener = TemperatureOptionSelectListener(this, tInt, tArr)
                val pickerView = OptionsPickerView<String>(pickerOptions)
                pickerView.setPicker(tArr)
                // Preselects only when the stored threshold lies inside the offered range;
                // otherwise the picker keeps its default position.
                if (currentT != null && tInt.contains(currentT)) {
                    pickerView.setSelectOptions(tInt.indexOf(currentT))
                }
                pickerView.show()
            }
            1303 -> {
                val optionList: ArrayList<ActionSheetListDialog.ActionSheetItem> = ArrayList()
                val opt = presenter?.detectorCap?.heartBeatInterval?.opt
                opt?.forEach {
                    // The label is a formatted duration, while the option value stays the raw
                    // number string that onOptionSelect parses back.
                    val text = CommonUtils2.formatDuration(it ?: 0)
                    optionList.add(ActionSheetListDialog.ActionSheetItem(text, it.toString()))
                }

                if (presenter != null) {
                    // onOptionSelect runs after a choice and reads item.value as the chosen
                    // option's raw value.
                    presenter.showOptionListDialog(optionList, item) { onOptionSelect() }
                }

            }
            1301 -> {
                // 温湿度异常报警
                val optionList: ArrayList<ActionSheetListDialog.ActionSheetItem> = ArrayList()
                val opt = presenter?.detectorCap?.temperatureAlarm?.opt
                opt?.forEach {
                    val text = AlarmStatusEnum.getStatusText(context, it)
                    optionList.add(ActionSheetListDialog.ActionSheetItem(text, it))
                }
                if (presenter != null) {
                    presenter.showOptionListDialog(optionList, item) { onOptionSelect() }
                }
            }
            1304 -> {
                // 连续侦测次数
                val optionList: ArrayList<ActionSheetListDialog.ActionSheetItem> = ArrayList()
                val exCommPacketLoss = presenter?.detectorCap?.exCommPacketLoss
                if (exCommPacketLoss != null) {
                    val start = exCommPacketLoss.min
                    val end = exCommPacketLoss.max

                    // Inclusive, so min 1 and max 5 give five options "1" to "5"; if min exceeds
                    // max the list is empty.
                    for (i in start..end) {
                        optionList.add(ActionSheetListDialog.ActionSheetItem(i.toString(), i.toString()))
                    }
                }

                if (presenter != null) {
                    presenter.showOptionListDialog(optionList, item) { onOptionSelect() }
                }

            }
            else -> {
                // Other items still open the option list, with no options
                val optionList: ArrayList<ActionSheetListDialog.ActionSheetItem> = ArrayList()
                if (presenter != null) {
                    presenter.showOptionListDialog(optionList, item) { onOptionSelect() }
                }
            }
        }
    }

    override fun handleSwitchPress() {

    }

    private fun onOptionSelect() {
        // Edits go into a copy and reach the presenter only through saveTemperatureHumidityItem.
        val itemData = presenter?.temperatureHumidityItem?.copy()
        when (item.id) {
            1303 -> {
                // A non-numeric value gives a null interval, which is shown as formatDuration(0).
                itemData?.heartBeatInterval = item.value?.toIntOrNull()
                item.value = CommonUtils2.formatDuration(itemData?.heartBeatInterval ?: 0)
            }
            1301 -> {
                itemData?.temperatureAlarm = item.value
                // Stores the raw status value and shows its localized text in the row.
                item.value = AlarmStatusEnum.getStatusText(context, itemData?.temperatureAlarm)
            }
            1304 -> {
                itemData?.exCommPacketLoss = item.value?.toIntOrNull()
                item.value = itemData?.exCommPacketLoss.toString()
            }
        }
        // With no item in the presenter nothing is saved, though item.value may already be
        // reformatted; ids without a branch above save the copy unchanged.
        if (itemData != null && presenter != null) {
            presenter.saveTemperatureHumidityItem(itemData, item)
        }
    }

}
