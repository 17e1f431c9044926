/*
 * Handles taps on the temperature and humidity detector's option rows, choosing the action by
 * zoneItem.count and reading both the current settings and the capability ranges from the
 * presenter. The 1305 case passes the current config, serialized to JSON, and the range limits to
 * TemperatureSettingActivity, and waits for its result. The 1302 case builds a wheel picker of
 * whole-degree thresholds. Every other count shows a list dialog through the presenter, with
 * TemperatureHumidityHelperHandleOptionPress4 wrapping this handler. When the presenter or its
 * capability data is null, the lists come out empty rather than failing.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import android.content.Intent
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.TemperatureSettingActivity
import app.callback.CallbackDispatcher
import app.text.AlarmStatusText
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import ezpm.dialog9.NamedValue

/**
 * 温湿度探测器设置项的点击处理
 */
class TemperatureHumidityOptionHandler(
    val settingActivity: DefendZoneSettingListActivity,
    var zoneItem: SettingItem,
    val presenter: DefendZoneSettingListPresenter?
) : PressHandler {

    /**
     * 针对选项SettingItem的事件
     */
    override fun handleOptionPress() {
        // Every branch builds its options from presenter data that must already be loaded, and
        // each branch ends the call.
        when (zoneItem.count) {
            1305 -> {
                val intent = Intent(settingActivity, TemperatureSettingActivity::class.java)
                // The config extra is added only when an item exists, so the next screen may get
                // no config at all.
                val configInfo = presenter?.temperatureHumidityDetectorItem?.copy()
                if (configInfo != null) {
                    intent.putExtra(
                        "com.hikvision.hikconnect.EXTRA_TEMPERATURE_CONFIG_INFO",
                        CommonUtils2.toJson3(configInfo)
                    )
                }
                // The limits come from the capability entry whose mode equals the item's current
                // mode; if no entry matches, every limit below is sent as a null extra.
                val rangeParam = presenter?.temperatureHumidityDetectorCap?.modeList
                    ?.firstOrNull { it.mode == presenter?.temperatureHumidityDetectorItem?.mode }
                    ?.rangeParam
                intent.putExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MIN_VALUE", rangeParam?.minValue?.min)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_ABOVE_MAX_VALUE", rangeParam?.minValue?.max)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_BELOW_MIN_VALUE", rangeParam?.maxValue?.min)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_BELOW_MAX_VALUE", rangeParam?.maxValue?.max)
                intent.putExtra("zone_id", presenter?.getZoneNo())
                // The result for request code 1034 comes back to settingActivity's
                // onActivityResult, not to this handler.
                settingActivity.startActivityForResult(intent, 1034)
                return
            }
            1301 -> {
                // Each label is the localized alarm status, and the raw option string is kept as
                // the value.
                val data = arrayListOf<NamedValue>()
                presenter?.temperatureHumidityDetectorCap?.temperatureAlarm?.opt?.forEach {
                    val text = AlarmStatusText.localizeAlarmStatus(
                        settingActivity,
                        it
                    )
                    data.add(NamedValue(text, it))
                }
                presenter?.showListDialog(data,
                    zoneItem, TemperatureHumidityHelperHandleOptionPress4(this), null, null)
                return
            }
            1302 -> {
                val temperatureThreshold = presenter?.temperatureHumidityDetectorItem?.temperatureThreshold
                val textArray = arrayListOf<String>()
                val data = ArrayList<Int>()
                // The allowed threshold range also depends on the item's current mode, looked up
                // as in the 1305 case.
                val thresholdRange = presenter?.temperatureHumidityDetectorCap?.modeList
                    ?.firstOrNull { it.mode == presenter?.temperatureHumidityDetectorItem?.mode }
                    ?.temperatureThreshold
                // With no matching range, both bounds fall back to 0, so the picker offers only
                // "0°C". A range of -10..50 gives 61 entries from "-10°C" to "50°C".
                val minTemperatureThreshold = thresholdRange?.min ?: 0
                val maxTemperatureThreshold = thresholdRange?.max ?: 0
                (minTemperatureThreshold..maxTemperatureThreshold).forEach {
                    // textArray and data grow in step, so a picker index maps straight to the
                    // integer threshold at the same index in data.
                    textArray.add("$it°C")
                    data.add(it)
                }
                val pickerOptions = PickerOptions(1)
                    .apply {
                        context = settingActivity
                        textContentConfirm = settingActivity.getString(R.string.hc_public_ok)
                        textContentCancel = settingActivity.getString(R.string.hc_public_cancel)
                        textContentTitle = settingActivity.getString(
                            R.string.tmt_alarm_threshold
                        )
                        // The selection listener gets both parallel lists, so it can turn the
                        // chosen index back into a threshold value.
                        optionsSelectListener =
                            CallbackDispatcher(
                                this@TemperatureHumidityOptionHandler,
                                18,
                                data,
                                textArray
                            )
                    }
                val pickerView = OptionsPickerView<String>(pickerOptions)
                pickerView.setPicker(textArray)
                // The current threshold is preselected only when it lies inside the offered range;
                // otherwise the picker opens at its default position.
                if (temperatureThreshold != null && data.contains(temperatureThreshold)) {
                    pickerView.setSelectOptions(data.indexOf(temperatureThreshold))
                }
                pickerView.show()
                return
            }
            1304 -> {
                val data = arrayListOf<NamedValue>()
                val minPacketLoss =
                    presenter?.temperatureHumidityDetectorCap?.exCommPacketLoss?.min
                val maxPacketLoss =
                    presenter?.temperatureHumidityDetectorCap?.exCommPacketLoss?.max
                // Values are listed only when both bounds exist. Bounds 1..3 give the label/value
                // pairs "1", "2" and "3". Otherwise the dialog opens empty.
                if (minPacketLoss != null && maxPacketLoss != null) {
                    (minPacketLoss..maxPacketLoss).forEach {
                        data.add(NamedValue("$it", "$it"))
                    }
                }
                presenter?.showListDialog(data,
                    zoneItem, TemperatureHumidityHelperHandleOptionPress4(this), null, null)
                return
            }
            1303 -> {
                val data = arrayListOf<NamedValue>()
                val detectorIntervalList =
                    presenter?.temperatureHumidityDetectorCap?.heartBeatInterval?.opt
                detectorIntervalList?.forEach {
                    // A null interval is formatted as 0 for the label, while the value keeps the
                    // raw number as a string.
                    data.add(NamedValue(CommonUtils2.formatDuration(it ?: 0),
                        "$it"))
                }
                presenter?.showListDialog(data,
                    zoneItem, TemperatureHumidityHelperHandleOptionPress4(this), null, null)
            }
            else -> {
                // Unknown counts still open a dialog, with an empty list.
                presenter?.showListDialog(arrayListOf<NamedValue>(),
                    zoneItem, TemperatureHumidityHelperHandleOptionPress4(this), null, null)
            }
        }
    }

    /**
     * 针对切换SettingItem的事件
     */
    override fun handleSwitchPress() {

    }
}
