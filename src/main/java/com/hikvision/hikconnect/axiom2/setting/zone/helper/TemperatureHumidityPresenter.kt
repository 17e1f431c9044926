/*
 * Builds and saves the settings rows for one temperature and humidity detector zone.
 * addDetectorOptions queues a capability request and a zone config request, handleResult stores
 * both, and addCustomOptions builds rows from them. It shows either a combined temperature alarm
 * row with range text, or a plain alarm status row followed by a threshold row, depending on
 * whether the capability has rangeAlarm. Edits are posted by
 * handleTemperatureHumidityDetectorOption, and handleTemperatureHumidityDetector then stores the
 * new config and refreshes the combined row. getAlarmSubText and getAlarmTipDesc derive that row's
 * value and footnote from the first range entry.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.zone.callback.DetectorSetObserver
import app.detector.DetectorContract
import app.format.CodeUtils
import app.text.SettingItem
import app.text.AlarmStatusText
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import io.reactivex.Observable

class TemperatureHumidityPresenter(view: DetectorContract, panelType: Int) : DefendZoneSettingListPresenter(view, panelType) {
    /**
     * Read by view, by both formatters and by every row update, so it must be set before any of
     * them run.
     */
    lateinit var activity: DefendZoneSettingListActivity
    @JvmField
    var zoneIndex: Int = 0
    @JvmField
    var showAdvancedOptions: Boolean = false

    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int = zoneIndex

    /**
     * Both requests are queued on every call, each keyed by device serial and zoneIndex, and
     * nothing is read from a cache.
     */
    override fun addDetectorOptions(queryApiList: ArrayList<Any>, detectorType: DetectorType?) {
        queryApiList.apply {
            val temperatureHumidityDetectorCapReq = Axiom2HttpUtil
                    .getTemperatureHumidityDetectorCap(deviceSerial, zoneIndex)
            add(temperatureHumidityDetectorCapReq as Observable<Any>)

            val temperatureHumidityDetectorReq = Axiom2HttpUtil
                    .getTemperatureHumidityDetectorItemConfig(deviceSerial, zoneIndex)
            add(temperatureHumidityDetectorReq as Observable<Any>)
        }
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        // With no zone config loaded, nothing at all is added, not even test or bypass rows. After
        // the advanced block, the last row present is marked selected through last(), which throws
        // on an empty list.
        if (temperatureHumidityDetectorItem != null) {
            if (showAdvancedOptions) {
                // A non-null rangeAlarm capability chooses the combined row (count 1305), whose
                // value is the formatted range and whose footnote is the alarm tip. Otherwise a
                // plain status row (1301) is shown and the threshold row (1302) may follow it.
                if (temperatureHumidityDetectorCap?.rangeAlarm != null) {
                    if (temperatureHumidityDetectorCap?.temperatureAlarm != null) {
                        val temperatureAlarmOption = SettingItem(1, R.string.temperature_alarm,
                                getAlarmSubText(temperatureHumidityDetectorItem!!), selected = false, bottomDesc = "")
                        temperatureAlarmOption.count = 1305
                        // The row is selected exactly when the tip text is non-empty, which keeps
                        // the flag and the footnote in step. handleTemperatureHumidityDetector
                        // recomputes both the same way after a save.
                        temperatureAlarmOption.selected = getAlarmTipDesc(temperatureHumidityDetectorItem!!).isNotEmpty()
                        temperatureAlarmOption.bottomDesc = getAlarmTipDesc(temperatureHumidityDetectorItem!!)

                        optionList.add(temperatureAlarmOption)
                    }
                } else {
                    if (temperatureHumidityDetectorCap?.temperatureAlarm != null) {
                        // Here the value is the localized alarm status rather than a temperature
                        // range.
                        val temperatureAlarmOption = SettingItem(1, R.string.temperature_alarm,
                                AlarmStatusText.localizeAlarmStatus(activity, temperatureHumidityDetectorItem?.temperatureAlarm),
                                selected = false, bottomDesc = "")
                        temperatureAlarmOption.count = 1301
                        optionList.add(temperatureAlarmOption)
                    }

                    // Passing optionList.size appends the threshold row at the end, directly after
                    // the status row when that row was added.
                    insertThresholdOption(optionList.size, optionList)
                }

                if (temperatureHumidityDetectorCap?.heartBeatInterval != null) {
                    // A null heartbeat interval is formatted as a duration of 0.
                    val heartBeatIntervalOption = SettingItem(1, R.string.heart_beat_range_title,
                            CommonUtils2.formatDuration(temperatureHumidityDetectorItem?.heartBeatInterval ?: 0)
                            , selected = false, bottomDesc = "")
                    heartBeatIntervalOption.count = 1303
                    optionList.add(heartBeatIntervalOption)
                }

                if (temperatureHumidityDetectorCap?.exCommPacketLoss != null) {
                    // Shows exCommPacketLoss as plain text, or an empty string when it is null.
                    val offlineOption = SettingItem(1, R.string.ax2_determine_offline_time,
                            temperatureHumidityDetectorItem?.exCommPacketLoss?.toString().orEmpty(), selected = false, bottomDesc = "")
                    offlineOption.count = 1304
                    optionList.add(offlineOption)
                }
            }

            (optionList.last() as SettingItem).selected = true

            // Test rows are added only when the capability has loaded; they come after the row
            // just marked selected.
            if (temperatureHumidityDetectorCap != null) {
                addTestOptions(optionList,
                        temperatureHumidityDetectorCap!!.isSupportSignalTest,
                        temperatureHumidityDetectorCap!!.isSupportZoneTest,
                        temperatureHumidityDetectorCap!!.isSupportFindMe,
                        null)
            }

            // The bypass row goes last, after any test rows.
            addBypassOption(optionList)
        }
    }


    /**
     * Responses of any other type are ignored, and a later response of the same type replaces the
     * stored value.
     */
    override fun handleResult(result: Any) {
        if (result is TemperatureHumidityDetectorCapResp) {
            temperatureHumidityDetectorCap = result.temperatureHumidityDetectorCap
        } else if (result is TemperatureHumidityDetectorItemResp) {
            temperatureHumidityDetectorItem = result.temperatureHumidityDetector
        }
    }

    /**
     * Receives the config that was just saved. Only the row tagged 1305 is rewritten, so in the
     * plain status layout the 1301 and 1302 rows keep their earlier values.
     */
    override fun handleTemperatureHumidityDetector(temperatureHumidityDetector: TemperatureHumidityDetectorItem) {
        temperatureHumidityDetectorItem = temperatureHumidityDetector

        // Refresh the temperature alarm row in place
        val optionList = activity.optionList
        // find yields null when the combined row is absent; the new config is still stored and the
        // success callback still runs.
        val item = optionList.find { (it as SettingItem).count == 1305 } as? SettingItem
        item?.also { option ->
            temperatureHumidityDetectorItem?.also{ detector ->
                option.value = getAlarmSubText(detector)
                option.selected = getAlarmTipDesc(detector).isNotEmpty()
                option.bottomDesc = getAlarmTipDesc(detector)
            }
        }

        // Runs whether or not a row was found and updated.
        activity.onDetectorSetSuccess()
    }

    override fun handleTemperatureHumidityDetectorOption(temperatureHumidityDetector: TemperatureHumidityDetectorItem, item: SettingItem) {
        activity.showWaitingDialog()

        val req = TemperatureHumidityDetectorItemResp().apply {
            this.temperatureHumidityDetector = temperatureHumidityDetector
        }
        // The config is sent wrapped in the same response type that handleResult unpacks, and the
        // 8 is handed to DetectorSetObserver unchanged.
        subscribeAsync(Axiom2HttpUtil
                .setTemperatureHumidityDetectorItemConfig(deviceSerial, zoneIndex, req),
                DetectorSetObserver(item, this, temperatureHumidityDetector, activity, 8))
    }

    /**
     * Only the first rangeParam entry is read, and a null or empty rangeParam yields "". The
     * branches are tried in order, so Off wins even when rangeAlarm is true. For example, with
     * Above's status, rangeAlarm false and a first entry of min 5 and max 30, the call is
     * formatTemperatureRange(activity, null, 30). With rangeAlarm true, the same entry gives (5,
     * 30).
     */
    fun getAlarmSubText(indexDetector: TemperatureHumidityDetectorItem): String {
        return indexDetector
                .run {
                    rangeParam
                            ?.firstOrNull()
                            ?.let { detectorParam ->
                                when {
                                    temperatureAlarm == AlarmStatusEnum.Off.status ->
                                        CommonUtils2.formatTemperatureRange(
                                                activity, null, null
                                        )
                                    // Any status other than Off with rangeAlarm true shows both
                                    // bounds; a null rangeAlarm counts as not true in the branches
                                    // below.
                                    temperatureAlarm != AlarmStatusEnum.Off.status && rangeAlarm == true -> {
                                        CommonUtils2.formatTemperatureRange(
                                                activity, detectorParam.minValue, detectorParam.maxValue)
                                    }
                                    temperatureAlarm == AlarmStatusEnum.Above.status && rangeAlarm != true -> {
                                        CommonUtils2.formatTemperatureRange(
                                                activity, null, detectorParam.maxValue
                                        )
                                    }
                                    // A status that matches none of Off, Above or Below while
                                    // rangeAlarm is not true falls to else, and the elvis turns
                                    // that null into "".
                                    temperatureAlarm == AlarmStatusEnum.Below.status && rangeAlarm != true -> {
                                        CommonUtils2.formatTemperatureRange(
                                                activity, detectorParam.minValue, null
                                        )
                                    }
                                    else -> null
                                }
                            }
                            ?: ""
                }
    }

    /**
     * Mirrors getAlarmSubText branch for branch, but calls formatTemperatureAlarmTip. Callers
     * treat a non-empty result as both the row's footnote and its selected state.
     */
    fun getAlarmTipDesc(indexDetector: TemperatureHumidityDetectorItem): String {
        return indexDetector
                .run {
                    rangeParam
                            ?.firstOrNull()
                            ?.let { detectorParam ->
                                when {
                                    // Off still calls the formatter, with two nulls, and whatever
                                    // text it returns decides whether the row is selected.
                                    temperatureAlarm == AlarmStatusEnum.Off.status ->
                                        CommonUtils2.formatTemperatureAlarmTip(
                                                activity, null, null
                                        )
                                    temperatureAlarm != AlarmStatusEnum.Off.status && rangeAlarm == true -> {
                                        CommonUtils2.formatTemperatureAlarmTip(
                                                activity, detectorParam.minValue, detectorParam.maxValue)
                                    }
                                    temperatureAlarm == AlarmStatusEnum.Above.status && rangeAlarm != true -> {
                                        CommonUtils2.formatTemperatureAlarmTip(
                                                activity, null, detectorParam.maxValue
                                        )
                                    }
                                    temperatureAlarm == AlarmStatusEnum.Below.status && rangeAlarm != true -> {
                                        CommonUtils2.formatTemperatureAlarmTip(
                                                activity, detectorParam.minValue, null
                                        )
                                    }
                                    else -> null
                                }
                            }
                            ?: ""
                }
    }

    /**
     * Adds or removes the threshold row (count 1302) without ever duplicating it. An existing row
     * is left as it is, not refreshed, and index is used only when a new row is inserted, where it
     * must lie in 0..optionList.size or add throws IndexOutOfBoundsException.
     */
    fun insertThresholdOption(index: Int, optionList: MutableList<SettingItem>) {
        val existOption = optionList.find { (it as SettingItem).count == 1302 } as? SettingItem

        // The threshold row is shown only while the alarm is on and modes are available
        if (temperatureHumidityDetectorItem?.temperatureAlarm != AlarmStatusEnum.Off.status
                && !temperatureHumidityDetectorCap?.modeList.isNullOrEmpty()
        ) {
            // A null config also passes the status check, because null differs from Off's status.
            if (existOption == null) {
                // The threshold is converted with toInt before CodeUtils.prefixWith is applied
                // with "°C". When the config has no threshold, the row shows the please-input
                // string instead.
                val temperatureThreshold = temperatureHumidityDetectorItem?.temperatureThreshold?.let {
                    CodeUtils.prefixWith(it.toInt(), "°C")
                }

                val option = SettingItem(1, R.string.tmt_alarm_threshold,
                        temperatureThreshold
                                ?: getStringRes(R.string.axiom_please_input),
                        false, "")
                option.count = 1302
                optionList.add(index, option)
            }
        } else {
            // Nothing happens when no threshold row exists, so the call is a no-op for the
            // combined layout.
            existOption?.also {
                optionList.remove(existOption)
            }
        }
    }


}
