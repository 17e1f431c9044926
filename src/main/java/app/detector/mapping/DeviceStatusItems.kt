/*
 * Builds the rows of a device status screen. Each function reads one status value, turns it into
 * display text or a drawable, and appends zero, one or two ExternalDeviceItemInfo2 rows to a list
 * the caller owns. Most functions add nothing when their input is null, so a caller can call them
 * one after another and the list order follows the call order. Localized text comes from the
 * passed activity's getString. Some rows also carry an alert flag, a level drawable, and a
 * statusIconResId of 1 or 2 chosen by a condition particular to that row. Nothing is kept between
 * calls.
 */
package app.detector.mapping

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.BatteryTypeEnum
import com.hikvision.hikconnect.axiom2.external.BaseExtStatusActivity
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusActivity
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import app.enums.BatteryLevelConverter
import app.enums.RechargeBatteryLevelConverter
import app.enums.SignalLevelConverter
import app.health.ExternalDeviceItemInfo as ExternalDeviceItemInfo2
import app.health.ExternalStatusUtil
import app.util4.CommonUtils2
import ezpm.util7.PathUtils

/**
 * The functions take different activity types. Most accept BaseExtStatusActivity, the detector,
 * contact, health and sensitivity rows need DetectorStatusActivity, and the relay row needs
 * ExtDeviceStatusActivity.
 */
object DeviceStatusItems {

    /**
     * 添加24小时防区状态项
     * 判断RI是否是24H防区
     */
    fun addTwentyFourHourZoneStatus(
        riType:String?,
        activity: BaseExtStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // A null riType adds no row. Any other value adds exactly one row: yes for the seven zone
        // types listed below, and no for every other string, including unrecognized ones.
        if (riType != null){
            riType.let {
                val typeValue = when(it){
                    ZoneType.TWO_FOUR_NO_SOUND.value,
                    ZoneType.TWO_FOUR.value,
                    ZoneType.EMERGENCY.value,
                    ZoneType.GAS.value,
                    ZoneType.MEDICAL.value,
                    ZoneType.TIMEOUT.value,
                    ZoneType.FIRE.value -> R.string.ax2_yes
                    else -> R.string.detector_status_no
                }
                // This row carries only the icon, the label and the text, with no alert flag or
                // level drawable.
                items.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axeco_status_always_active,
                        R.string.ax2_24h_zone,
                        activity.getString(typeValue)
                    )
                )
            }
        }

    }

    /**
     * 添加电池电量状态项
     */
    fun addBatteryStatus(
        batteryLevel: Int?,
        batteryStatus: String?,
        batteryType: String?,
        activity: BaseExtStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // The numeric level decides low battery whenever it is present: 20 or less is low, so 20
        // is low and 21 is not. Only when the level is null does batteryStatus decide, and then
        // only the exact string lowPower counts as low.
        val isLowBattery = if (batteryLevel != null) {
            batteryLevel <= 20
        } else {
            batteryStatus == "lowPower"
        }

        // Icon code 1 marks the alert case and 2 the normal case. The connection, signal and
        // tamper rows use the same two codes.
        val iconRes = if (isLowBattery) 1 else 2

        // A numeric level takes precedence over batteryStatus. The row then shows the level text
        // and a level drawable, and batteryStatus only matters through isLowBattery, which is
        // already level-based here.
        if (batteryLevel != null) {
            // Rechargeable batteries take their level drawable from a separate converter. Any
            // other type, or a null type, uses the default BatteryLevelConverter.
            val isRechargeBattery = batteryType == BatteryTypeEnum.RECHARGE.type
            val levelResId =
                if (isRechargeBattery) RechargeBatteryLevelConverter.toRechargeBatteryLevel(batteryLevel).resId else BatteryLevelConverter.toBatteryLevel(
                    batteryLevel
                ).resId
            // The display text is built from the level and a percent sign.
            val displayText = PathUtils.concatInteger(batteryLevel, "%")

            val item = ExternalDeviceItemInfo2(
                R.drawable.axeco_status_icon_battery,
                R.string.ax2_BatteryStatus,
                displayText,
                isLowBattery,
                levelResId
            )
            item.statusIconResId = iconRes
            items.add(item)
        } else if (batteryStatus != null) {
            val displayText = if (isLowBattery) {
                activity.getString(R.string.host_electricity_low)
            } else {
                "OK"
            }

            val item = ExternalDeviceItemInfo2(
                R.drawable.axeco_status_icon_battery,
                R.string.ax2_BatteryStatus,
                displayText,
                isLowBattery,
                0
            )
            item.statusIconResId = iconRes
            items.add(item)
        }
    }

    /**
     * 添加旁路状态项
     */
    fun addBypassStatus(
        bypassed: Boolean?,
        activity: BaseExtStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // Null adds no row. True and false map to the same yes and no strings used by the 24-hour
        // row.
        if (bypassed != null) {
            val displayText = activity.getString(
                if (bypassed) R.string.ax2_yes else R.string.detector_status_no
            )

            items.add(
                ExternalDeviceItemInfo2(
                    R.drawable.axiom2_action_bypass,
                    R.string.ax2_status_label_bypassed,
                    displayText
                )
            )
        }
    }

    /**
     * 添加连接状态项
     */
    fun addConnectionStatus(
        statusRes: Int,
        activity: BaseExtStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // -1 means there is no status resource. Any other value goes straight to getString, so it
        // must be a valid string resource id.
        if (statusRes != -1) {
            val statusText = activity.getString(statusRes)
            // Only the offline string counts as an alert. Every other status resource is shown
            // unflagged with icon code 2.
            val isOffline = statusRes == R.string.offline_text

            val item = ExternalDeviceItemInfo2(
                R.drawable.axeco_status_connection_status,
                R.string.axiom_ConnectionStatus,
                statusText,
                isOffline
            )
            item.statusIconResId = if (statusRes == R.string.offline_text) 1 else 2
            items.add(item)
        }
    }

    /**
     * 添加延迟时间状态项
     */
    fun addDelayTimeStatus(
        riType: String?,
        inDelay: Int?,
        outDelay: Int?,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // Delay rows apply only to delay zones. For any other riType, or a null one, nothing is
        // added even when delays are set.
        if (riType == ZoneType.DELAY.value) {
            // The in and out delays are independent. Each adds its own row when non-null, so this
            // yields zero, one or two rows.
            if (inDelay != null) {
                val formattedDelay = CommonUtils2.formatDuration(inDelay)
                items.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_status_in_time,
                        R.string.ax2_status_label_in_delay_time,
                        formattedDelay
                    )
                )
            }
            if (outDelay != null) {
                val formattedDelay = CommonUtils2.formatDuration(outDelay)
                items.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.axiom2_status_out_time,
                        R.string.ax2_status_label_out_delay_time,
                        formattedDelay
                    )
                )
            }
        }
    }

    /**
     * 添加探测器状态项
     */
    fun addDetectorStatus(
        alarm: Boolean?,
        zoneStatus: String?,
        mask: Boolean?,
        error: String?,
        activity: DetectorStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        var statusRes: Int? = null

        // The checks run in priority order: an abnormal error first, then masking, then an active
        // alarm, then a short or break zone status (both shown as triggered). Only an explicit
        // alarm of false gives normal. For example, mask true with alarm true shows masked, and an
        // abnormal error with mask true shows breakdown.
        statusRes = if (error == "abnormal") {
            R.string.zone_status_breakdown
        } else {
            if (mask == true) {
                R.string.ax2_masked
            } else if (alarm == true) {
                R.string.host_alarm
            } else if (zoneStatus == "short") {
                R.string.zone_status_trigger
            } else if (zoneStatus == "break") {
                R.string.zone_status_trigger
            } else if (alarm == false) {
                R.string.status_normal
            } else {
                null
            }
        }

        // When alarm is null and no earlier condition matched, statusRes stays null and no row is
        // added.
        if (statusRes != null) {
            val statusText = activity.getString(statusRes)
            items.add(
                ExternalDeviceItemInfo2(
                    R.drawable.axiom2_title_list_detector,
                    R.string.ax2_detector_status,
                    statusText
                )
            )
        }
    }

    /**
     * 添加磁性开关状态项
     */
    fun addMagneticContactStatus(
        contacts: List<MagneticContactItem.Input?>?,
        activity: DetectorStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // Only the first two entries are read, each mapped to a fixed contact label. Any further
        // entries are ignored.
        if (contacts != null && contacts.size > 0) {
            val firstContact = contacts[0]
            // The entry, its input and its enabled flag may each be null. Any null skips only this
            // contact's row, so the second contact can still be added.
            if (firstContact != null) {
                val firstInput = firstContact.input
                if (firstInput != null) {
                    val isEnabled = firstInput.enabled
                    if (isEnabled != null) {
                        val statusText =
                            activity.getString(if (isEnabled) R.string.enabled else R.string.ax2_hostdef_disable)

                        items.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.ax_alarm_switch_on_icon,
                                R.string.ax2_external_contact1,
                                statusText
                            )
                        )
                    }
                }
            }
        }

        // The size check guards the second index. A one-element list produces at most the first
        // contact's row.
        if (contacts != null && contacts.size > 1) {
            val secondContact = contacts[1]
            if (secondContact != null) {
                val secondInput = secondContact.input
                if (secondInput != null) {
                    val isEnabled = secondInput.enabled
                    if (isEnabled != null) {
                        val statusText =
                            activity.getString(if (isEnabled) R.string.enabled else R.string.ax2_hostdef_disable)

                        items.add(
                            ExternalDeviceItemInfo2(
                                R.drawable.ax_alarm_switch_on_icon,
                                R.string.ax2_external_contact2,
                                statusText
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * 添加健康状态项
     */
    fun addHealthStatus(
        healthStatus: String?,
        activity: DetectorStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // The raw health string is turned into display text by
        // ExternalStatusUtil.resolveStatusText.
        if (healthStatus != null) {
            val resolvedStatus =
                ExternalStatusUtil.resolveStatusText(activity, healthStatus)

            items.add(
                ExternalDeviceItemInfo2(
                    R.drawable.ax_alarm_health_icon,
                    R.string.ax2_health_status,
                    resolvedStatus
                )
            )
        }
    }

    /**
     * 添加LED灯状态项
     */
    fun addLedStatus(
        ledStatus: String?,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // The LED string is shown exactly as received, without localization, which is why no
        // activity is needed.
        if (ledStatus != null) {
            items.add(
                ExternalDeviceItemInfo2(
                    R.drawable.axiom2_status_title_led,
                    R.string.ax2_LED,
                    ledStatus
                )
            )
        }
    }

    /**
     * 添加操作模式状态项
     */
    fun addPanicModeStatus(
        detectorType: String?,
        riType: String?,
        activity: BaseExtStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // Only panic-button detectors get an operating-mode row, and only for emergency or medical
        // zones. A panic button with any other zone type adds nothing.
        if (detectorType == DetectorType.PANIC_BUTTON.value) {
            if (riType == ZoneType.EMERGENCY.value) {
                val displayText = activity.getString(R.string.ax2_mode_panic)

                items.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax_alarm_operate_mode_icon,
                        R.string.ax2_operate_mode,
                        displayText
                    )
                )
            } else if (riType == ZoneType.MEDICAL.value) {
                val displayText = activity.getString(R.string.ax2_mode_medical)

                items.add(
                    ExternalDeviceItemInfo2(
                        R.drawable.ax_alarm_operate_mode_icon,
                        R.string.ax2_operate_mode,
                        displayText
                    )
                )
            }
        }
    }

    /**
     * 添加继电器状态项
     */
    fun addRelayStatus(
        relayStatus: String?,
        activity: ExtDeviceStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // Only the exact lowercase string on shows as on. Any other non-null value, including
        // unexpected ones, shows as off.
        if (relayStatus != null) {
            val displayText = activity.getString(
                if ("on" == relayStatus) R.string.ax2_status_on else R.string.ax2_status_off
            )

            items.add(
                ExternalDeviceItemInfo2(
                    R.drawable.ax_alarm_ext_switch,
                    R.string.ax2_module_status_relay_active,
                    displayText
                )
            )
        }
    }

    /**
     * 添加灵敏度状态项
     */
    fun addSensitivityStatus(
        sensitivity: String?,
        activity: DetectorStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        if (sensitivity != null) {
            // SensitivityLevelEnum.getTypeDesc turns the raw sensitivity value into its display
            // text.
            val displayText: String =
                SensitivityLevelEnum.getTypeDesc(activity, sensitivity)

            items.add(
                ExternalDeviceItemInfo2(
                    R.drawable.axeco_status_sensitivity,
                    R.string.sensitivity_level_title,
                    displayText
                )
            )
        }
    }

    /**
     * 添加信号强度状态项
     */
    fun addSignalStatus(
        rssi: Int?,
        items: ArrayList<ExternalDeviceItemInfo2>,
        isPollingEnable:Boolean?
    ) {
        if (rssi != null) {
            // When polling is explicitly disabled, a fixed polling drawable replaces the signal
            // level whatever the rssi is. A null or true flag uses the level from
            // SignalLevelConverter.
            val signalLevelRes =
                if (isPollingEnable == false) R.drawable.detecor_status_polling_enable_ax2 else SignalLevelConverter.toSignalLevel(rssi).resId
            // The row has no text; the level drawable alone shows the signal.
            val statusText = ""
            // An rssi of 80 or below sets the low-signal flag, so 80 is flagged and 81 is not.
            val isLowSignal = rssi <= 80

            val item = ExternalDeviceItemInfo2(
                R.drawable.axeco_status_icon_signal,
                R.string.ax2_status_label_signal_strength,
                statusText,
                isLowSignal,
                signalLevelRes
            )
            // The icon code uses a separate, much lower threshold. Only an rssi below 2 gets code
            // 1, so an rssi of 50 is flagged low yet keeps code 2.
            item.statusIconResId = if (rssi < 2) 1 else 2
            items.add(item)
        }
    }

    /**
     * 添加防拆状态项
     */
    fun addTamperStatus(
        tamper: Boolean?,
        activity: BaseExtStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        // A null tamper state adds no row.
        if (tamper == null) return

        // True maps to open. The same value drives the text, the alert flag, and icon code 1.
        val statusRes = if (tamper) R.string.pynronix_status_open else R.string.pynronix_status_close
        val statusText = activity.getString(statusRes)

        val item = ExternalDeviceItemInfo2(
            R.drawable.axeco_status_icon_lid,
            R.string.machine_tamper_evident,
            statusText,
            tamper
        )
        item.statusIconResId = if (tamper) 1 else 2
        items.add(item)
    }

    /**
     * 添加温度状态项
     */
    fun addTemperatureStatus(
        items: ArrayList<ExternalDeviceItemInfo2>,
        temperature: Int?
    ) {
        if (temperature != null) {
            // A value of -1000 is skipped just like null, and no row is added.
            if (temperature == -1000) return

            val statusText = PathUtils.concatInteger(temperature, "℃")

            val item = ExternalDeviceItemInfo2(
                R.drawable.axeco_status_temperature,
                R.string.heat_image_temperature,
                statusText
            )
            // Temperature rows are never flagged and always use icon code 2.
            item.statusIconResId = 2
            items.add(item)
        }
    }

    /**
     * 添加中继器状态项
     */
    fun addRepeaterStatus(
        relayed: Boolean?,
        relayTypeDesc: String?,
        activity: BaseExtStatusActivity,
        items: ArrayList<ExternalDeviceItemInfo2>
    ) {
        if (relayed != null) {
            // When relayed, the text is the caller's relay type description, or an empty string if
            // that is null. When not relayed, it is the localized no string.
            val statusText: String =
                if (relayed) relayTypeDesc
                    ?: "" else activity.getString(R.string.detector_status_no)

            items.add(
                ExternalDeviceItemInfo2(
                    R.drawable.ax_alarm_repeater_whether_icon,
                    R.string.ax2_repeater_send_flag,
                    statusText
                )
            )
        }
    }
}
