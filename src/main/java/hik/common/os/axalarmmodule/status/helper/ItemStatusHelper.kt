/*
 * Turns raw device status values into display rows of ExternalDeviceItemInfo: booleans, protocol
 * strings such as "normal" or "abnormal", and integer or double readings scaled by 1000 and
 * formatted. Each row pairs an icon drawable and a title string resource with a localized or
 * formatted status text, and some rows also get a numeric statusColor, a bottom tip, or
 * bottom-line, refresh and open flags. Every adder appends to a list the caller owns and keeps no
 * state between calls, so the order in which a screen calls the adders is the order of the rows.
 * Most adders append nothing when their input is null, empty or an unrecognized string. A few
 * composite methods build on simpler ones: addBatteryCharge falls back to addBattery, the
 * deactivation methods nest header and sub-rows, and the siren methods assemble a block per
 * function through addSirenAlarmType.
 */
package hik.common.os.axalarmmodule.status.helper

import android.content.Context
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.model.name
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.constant.AccidentalPressProtectionEnum
import hik.common.os.axalarmmodule.constant.BatteryLevelEnum
import hik.common.os.axalarmmodule.constant.Constants
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.HealthStatusEnum
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.IsolatorStatusEnum
import hik.common.os.axalarmmodule.constant.MountingTypeEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.constant.PanicButtonWorkMode
import hik.common.os.axalarmmodule.constant.PortCfgEnum
import hik.common.os.axalarmmodule.constant.RechargeBatteryLevelEnum
import hik.common.os.axalarmmodule.constant.SensitivityLevelEnum
import hik.common.os.axalarmmodule.constant.SignalLevelEnum
import hik.common.os.axalarmmodule.constant.SingleKeyFunctionEnum
import hik.common.os.axalarmmodule.constant.TamperInputModeEnum
import hik.common.os.axalarmmodule.constant.VoltageOutputEnum
import hik.common.os.axalarmmodule.constant.ZoneType
import hik.common.os.axalarmmodule.http.resp.TamperInput
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import java.util.Locale

/**
 * Stateless singleton with no fields. Context is used only to resolve string resources, and each
 * method's effect is limited to appending rows to the list it is given.
 */
object ItemStatusHelper {

    /**
     * Null appends nothing, while true or false becomes the localized on/off text. The row reuses
     * the button-sound icon and is told apart from addButtonSoundStatus only by its alarm-sound
     * title.
     */
    fun addAlarmSoundStatus(
        alarmSound: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == alarmSound) {
            return
        }
        val status =
            context.getString(if (alarmSound) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_button_sound,
                R.string.ax_alarm_alarm_sound,
                status
            )
        )
    }

    /**
     * Works like addAlarmSoundStatus but with the button-sound title: null appends nothing,
     * otherwise one on/off row. No statusColor is set, so the row keeps whatever default
     * ExternalDeviceItemInfo gives it.
     */
    fun addButtonSoundStatus(
        buttonSound: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == buttonSound) {
            return
        }
        val status =
            context.getString(if (buttonSound) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_button_sound,
                R.string.ax_alarm_button_sound,
                status
            )
        )
    }

    /**
     * Null LED state appends nothing; otherwise one on/off row under the LED title and icon.
     */
    fun addLedStatus(
        ledEnabled: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == ledEnabled) {
            return
        }
        val status =
            context.getString(if (ledEnabled) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axiom2_status_title_led,
                R.string.ax_alarm_led,
                status
            )
        )
    }

    /**
     * Takes the backlight state from two sources. A non-empty backlightStatus string wins and
     * backLight is then ignored. Only when the string is null or empty does the boolean decide. If
     * both are absent, no row is added.
     */
    fun addBackLightStatus(
        backLight: Boolean?,
        backlightStatus: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // In the string form, only the exact value "on" maps to the on text. Any other non-empty
        // value, such as "off" or an unexpected token, shows as off.
        if (!backlightStatus.isNullOrEmpty()) {
            val status =
                context.getString(if ("on" == backlightStatus) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_backlight,
                    R.string.ax_alarm_backlight,
                    status
                )
            )
            return
        }
        // Reached only when the string form was null or empty, so a present backlightStatus can
        // never produce a second backlight row.
        if (null == backLight) {
            return
        }
        val status =
            context.getString(if (backLight) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_backlight,
                R.string.ax_alarm_backlight,
                status
            )
        )
    }

    /**
     * Adds one signal-strength row whose status text is empty; the level is conveyed by the status
     * icon passed as the fifth constructor argument and by statusColor. pollingOptionEnable
     * defaults to null, so callers that omit it get the level-specific icon.
     */
    fun addSignal(
        signalLevel: Int?,
        statusList: MutableList<ExternalDeviceItemInfo>,
        pollingOptionEnable: Boolean?=null
    ) {
        if (null == signalLevel) {
            return
        }
        // Only an explicit false swaps in the fixed polling icon; both null and true go through
        // SignalLevelEnum.getSignalLevel to pick an icon for the numeric level.
        val iconRes = if (pollingOptionEnable == false) {
            //不显示具体信号值的icon
            R.drawable.detecor_status_polling_enable_ax2
        } else {
            SignalLevelEnum.getSignalLevel(signalLevel).resId
        }
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.axeco_status_icon_signal,
            R.string.ax_alarm_signal_strength,
            "",
            false,
            iconRes
        )
        // The threshold is strict: level 0 or 1 gives statusColor 1, and level 2 or any higher
        // value gives 2. Negative levels also fall into the first case.
        infoItem.statusColor = if (signalLevel < 2) {
            1
        } else {
            2
        }
        statusList.add(infoItem)
    }

    /**
     * Builds at most one battery row. A numeric chargeValue takes priority over the charge string.
     * If both are null, nothing is appended.
     */
    fun addBattery(
        chargeValue: Int?,
        charge: String?,
        batteryType: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // The low-battery flag uses the number when present (20 or below is low, so 20 is low and
        // 21 is not). Otherwise it is low only when the string is exactly "lowPower".
        val isLack = if (null != chargeValue) {
            chargeValue <= 20
        } else {
            charge == "lowPower"
        }
        val statusColor = if (isLack) 1 else 2

        // Numeric path: the text is the percentage (for example 57 becomes "57%") and the fifth
        // argument carries a level icon. The early return keeps the string path from adding a
        // second row.
        if (null != chargeValue) {
            // Only the exact batteryType "rechargeable" selects the rechargeable icon table; null
            // or any other type uses BatteryLevelEnum. addBatteryCharge passes null here, so it
            // always gets the standard table.
            val batteryIcon = if (batteryType == "rechargeable") {
                RechargeBatteryLevelEnum.getBatteryLevel(chargeValue).resId
            } else {
                BatteryLevelEnum.getBatteryLevel(chargeValue).resId
            }
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.axeco_status_icon_battery,
                R.string.ax_alarm_battery_status,
                "$chargeValue%",
                false,
                batteryIcon
            )
            infoItem.statusColor = statusColor
            statusList.add(infoItem)
            return
        }
        // String path, used only without a number: a low string shows the localized low-power
        // text, and anything else shows the literal "OK". It passes 0 where the numeric path
        // passes a level icon.
        if (null != charge) {
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.axeco_status_icon_battery,
                R.string.ax_alarm_battery_status,
                if (isLack) context.getString(R.string.ax_alarm_electricity_low) else "OK",
                false,
                0
            )
            infoItem.statusColor = statusColor
            statusList.add(infoItem)
        }
    }

    /**
     * When the battery reports "charging", builds a single row whose text combines the percentage
     * with voltage and current. Any other charge status, including null, delegates to addBattery.
     * voltage is divided by 1000 and current is printed as given with an "mA" suffix.
     */
    fun addBatteryCharge(
        chargeValue: Int?,
        charge: String?,
        batterChargeStatus: String?,
        voltage: Int?,
        current: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (batterChargeStatus == "charging") {
            // voltage is scaled by 1000 and printed with one decimal in Locale.US, so the
            // separator is always a dot. For example, 12600 gives "12.6VDC". It stays null when
            // voltage is null.
            var voltageCurrent = voltage?.let {
                "${
                    String.format(
                        Locale.US,
                        "%.1f",
                        it / 1000.0
                    )
                }VDC"
            }
            // Current is appended after a comma when voltage text exists, otherwise it stands
            // alone. For example, voltage 12600 and current 300 give "12.6VDC,300mA", while a null
            // voltage with current 300 gives "300mA".
            current?.let {
                voltageCurrent = if (voltageCurrent == null) "${it}mA" else "$voltageCurrent,${it}mA"
            }
            // Same low-battery rule as addBattery: a number at or below 20, or, without a number,
            // the string "lowPower".
            val isLack = if (null != chargeValue) {
                chargeValue <= 20
            } else {
                charge == "lowPower"
            }
            // Picks the red charging drawable for a low battery and the green one otherwise. With
            // a number the test is chargeValue <= 20, which matches isLack, so both branches
            // follow the same threshold.
            val icon = if (null != chargeValue) {
                if (chargeValue <= 20) {
                    R.drawable.axeco_list_battery_charging_red
                } else {
                    R.drawable.axeco_list_battery_charging_green
                }
            } else {
                if (isLack) {
                    R.drawable.axeco_list_battery_charging_red
                } else {
                    R.drawable.axeco_list_battery_charging_green
                }
            }
            // With a percentage, the voltage/current text goes in parentheses: 80 with
            // "12.6VDC,300mA" shows "80%(12.6VDC,300mA)". Without one, only the voltage/current
            // text shows, or an empty string if that is null too. No statusColor is assigned on
            // this charging path.
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_icon_battery,
                    R.string.ax_alarm_battery_status,
                    if (chargeValue != null) {
                        "$chargeValue%" + (voltageCurrent?.let { "($it)" } ?: "")
                    } else {
                        voltageCurrent ?: ""
                    },
                    false,
                    icon
                )
            )
        } else {
            // Not charging: the row is built from chargeValue and charge alone, and voltage and
            // current are dropped.
            addBattery(chargeValue, charge, null, context, statusList)
        }
    }

    //没有电池
    fun addBatteryLoss(
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // Appends a battery-missing row on every call with no input check, and sets statusColor 1
        // through apply. The caller decides when a missing battery applies.
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_icon_battery,
                R.string.ax_alarm_battery_status,
                context.getString(R.string.ax_alarm_battery_miss),
                true,
                0
            ).apply {
                statusColor = 1
            }
        )
    }

    /**
     * Adds a connection row from a ready-made string resource id. Both null and -1 are treated as
     * no value and append nothing.
     */
    fun addConnectStatus(
        statusStrId: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (statusStrId != -1 && null != statusStrId) {
            val connectStatus = ExternalDeviceItemInfo(
                R.drawable.axeco_status_connection_status,
                R.string.ax_alarm_connection_status,
                context.getString(statusStrId)
            )
            // The color is chosen by comparing resource ids: only the online string id gives
            // statusColor 2, and every other id passed in, such as offline, gives 1.
            connectStatus.statusColor = if (statusStrId == R.string.ax_alarm_online) {
                2
            } else {
                1
            }
            statusList.add(connectStatus)
        }
    }

    /**
     * Lid/tamper row driven by a protocol string. Null or empty is skipped, and only "abnormal"
     * and "normal" produce a row; any other value is dropped without a row.
     */
    fun addAntiDismantle(
        antiDismantle: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (antiDismantle.isNullOrEmpty()) {
            return
        }
        // "abnormal" maps to the open text and statusColor 1, and "normal" maps to the close text
        // and statusColor 2.
        if (antiDismantle == "abnormal" || antiDismantle == "normal") {
            val status = context.getString(
                if (antiDismantle == "abnormal") {
                    R.string.ax_alarm_status_open
                } else {
                    R.string.ax_alarm_status_close
                }
            )
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.axeco_status_icon_lid,
                R.string.ax_alarm_lid_status,
                status
            )
            infoItem.statusColor = if (antiDismantle == "abnormal") {
                1
            } else {
                2
            }
            statusList.add(infoItem)
        }
    }

    /**
     * Boolean form of the lid state sharing the icon and title of addAntiDismantle: true shows
     * open with statusColor 1, false shows closed with statusColor 2, and null adds nothing.
     */
    fun addTamperEvident(
        tamperEvident: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == tamperEvident) {
            return
        }
        val status =
            context.getString(if (tamperEvident) R.string.ax_alarm_status_open else R.string.ax_alarm_status_close)
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.axeco_status_icon_lid,
            R.string.ax_alarm_lid_status,
            status
        )
        infoItem.statusColor = if (tamperEvident) {
            1
        } else {
            2
        }
        statusList.add(infoItem)
    }

    /**
     * Adds a detector-status row from heartbeatStatus alone. Only the exact string "normal" shows
     * the normal text, and any other non-null value shows abnormal. The alarm and status
     * parameters do not affect the result.
     */
    fun addTransmitterDetectorStatus(
        heartbeatStatus: String?,
        alarm: Boolean?,
        status: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // The text is resolved before the null check, so the getString call runs even when no row
        // will be added. Only the non-null check below controls whether a row appears.
        val statusString = context.getString(
            when {
                heartbeatStatus == "normal" -> R.string.ax_alarm_status_normal
                else -> R.string.ax_alarm_status_abnormal
            }
        )
        if (heartbeatStatus != null) {
            val heartbeat = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_heart_beat_status,
                R.string.ax_alarm_detector_status,
                statusString
            )
            statusList.add(heartbeat)
        }
    }

    /**
     * Tamper-port enable flag as an on/off row that reuses the lid icon; null adds nothing.
     */
    fun addTamperPort(
        tamperPortEnabled: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == tamperPortEnabled) {
            return
        }
        val status =
            context.getString(if (tamperPortEnabled) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_icon_lid,
                R.string.ax_alarm_transmitter_tamper_port_label,
                status
            )
        )
    }

    /**
     * Sensitivity row: SensitivityLevelEnum.getTypeDesc supplies the localized text for known
     * levels. When it returns an empty string, the raw level string is shown instead, so unknown
     * levels still appear verbatim.
     */
    fun addSensitivity(
        sensitivityLevel: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == sensitivityLevel) {
            return
        }

        val sensitivityDesc = SensitivityLevelEnum.getTypeDesc(context, sensitivityLevel)
        if (sensitivityDesc.isNotEmpty()) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_sensitivity,
                    R.string.ax_alarm_sensitivity_level_title,
                    sensitivityDesc
                )
            )
        } else {
            // Fallback for unrecognized levels: the untranslated value is displayed under the same
            // generic sensitivity title.
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_sensitivity,
                    R.string.ax_alarm_sensitivity_level_title,
                    sensitivityLevel
                )
            )
        }


    }

    /**
     * Tilt-detection enable flag as an on/off row; null adds nothing.
     */
    fun addMCTiltEnable(
        tiltEnable: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == tiltEnable) {
            return
        }
        val status =
            context.getString(if (tiltEnable) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_tilt_icon,
                R.string.ax_alarm_tilt_detection,
                status
            )
        )
    }

    /**
     * Shock-detection enable flag as an on/off row; null adds nothing.
     */
    fun addMCShockEnable(
        shockEnable: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == shockEnable) {
            return
        }
        val status =
            context.getString(if (shockEnable) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_shock_icon,
                R.string.ax_alarm_shock_detection,
                status
            )
        )
    }

    /**
     * The two external contacts are independent: each non-null flag adds its own on/off row, so
     * this can add zero, one or two rows. The first contact's row always comes first.
     */
    fun addExternalContact(
        firstContactEnable: Boolean?,
        secContactEnable: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != firstContactEnable) {
            val status =
                context.getString(if (firstContactEnable) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axiom2_status_mc_switch,
                    R.string.ax_alarm_external_contact1,
                    status
                )
            )
        }
        if (null != secContactEnable) {
            val status =
                context.getString(if (secContactEnable) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axiom2_status_mc_switch,
                    R.string.ax_alarm_external_contact2,
                    status
                )
            )
        }
    }

    /**
     * Door contact row keyed on openStatus. A null or empty openStatus adds nothing, even when
     * magneticEnabled is set. Only "yes" counts as open, and every other value shows closed.
     */
    fun addMagnetOpenStatus(
        magneticEnabled: Boolean?,
        openStatus: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (openStatus.isNullOrEmpty()) {
            return
        }
        var status = context.getString(
            if (openStatus == "yes") {
                R.string.ax_alarm_status_open
            } else {
                R.string.ax_alarm_status_close
            }
        )
        var statusNameResId = R.string.ax_alarm_magnetic_contact_tatus
        // When magnetic detection is explicitly false, both the text (off) and the title (primary
        // contact detection) are replaced. A null magneticEnabled keeps the open/closed form.
        if (magneticEnabled == false) {
            status = context.getString(R.string.ax_alarm_status_off)
            statusNameResId = R.string.ax_alarm_primary_contact_detection
        }
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.axeco_status_door,
            statusNameResId,
            status
        )
        // The color follows openStatus, not the displayed text: "yes" gives statusColor 1 even
        // when the text was switched to off, and any other value gives 3.
        infoItem.statusColor = if (openStatus == "yes") {
            1
        } else {
            3
        }
        statusList.add(infoItem)
    }

    /**
     * Same text and title rules as addMagnetOpenStatus, but the color is derived afterwards from
     * the final displayed text. For example, magneticEnabled false with "yes" shows off and gets
     * statusColor 3, whereas addMagnetOpenStatus would give 1.
     */
    fun addPrimaryShockContact(
        magneticEnabled: Boolean?,
        magnetOpenStatus: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (magnetOpenStatus.isNullOrEmpty()) {
            return
        }
        var status = context.getString(
            if (magnetOpenStatus == "yes") {
                R.string.ax_alarm_status_open
            } else {
                R.string.ax_alarm_status_close
            }
        )
        var statusNameResId = R.string.ax_alarm_magnetic_contact_tatus
        if (magneticEnabled == false) {
            status = context.getString(R.string.ax_alarm_status_off)
            statusNameResId = R.string.ax_alarm_primary_contact_detection
        }
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.axeco_status_door,
            statusNameResId,
            status
        )
        // Matches the displayed string against freshly resolved localized strings: the open text
        // gives 1, the close text gives 2, and anything else (the off text) gives 3. The order of
        // the cases matters only if two of those strings were identical in a locale.
        infoItem.statusColor = when (status) {
            context.getString(R.string.ax_alarm_status_open) -> {
                1
            }
            context.getString(R.string.ax_alarm_status_close) -> {
                2
            }
            else -> {
                3
            }
        }
        statusList.add(infoItem)
    }

    /**
     * Power-supply health row: HealthStatusEnum supplies both the text and the parsed type. Null
     * adds nothing.
     */
    fun addPowerSupply(
        powerSupply: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == powerSupply) {
            return
        }
        // Refers to HealthStatusEnum's companion members through a local alias; both the text
        // lookup and the type lookup below go through it.
        val companion = HealthStatusEnum
        val status = companion.getTypeDesc(context, powerSupply)
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.ax_alarm_12v_power_supply_icon,
            R.string.ax_alarm_12v_power_supply,
            status
        )
        // Only the shorted type gives statusColor 1. Every other type, including whatever getType
        // returns for an unrecognized string, gives 2.
        infoItem.statusColor = when (companion.getType(powerSupply)) {
            HealthStatusEnum.shorted -> {
                1
            }
            else -> {
                2
            }
        }
        statusList.add(infoItem)
    }

    /**
     * Shows the DIP address as its plain decimal value (for example 5 becomes "5"); null adds
     * nothing.
     */
    fun addRs485DAddress(
        rs485DIPAddr: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != rs485DIPAddr) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_rs_dip_address,
                    R.string.ax_alarm_DIP_address,
                    rs485DIPAddr.toString()
                )
            )
        }
    }

    /**
     * Channel number as plain decimal text; null adds nothing.
     */
    fun addChannelNo(
        channelNo: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != channelNo) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_channel_no_icon,
                    R.string.ax_alarm_channel_no,
                    channelNo.toString()
                )
            )
        }
    }

    /**
     * The bus number is inserted into a formatted string through getFormatStringSafely.
     */
    fun addBusPort(
        busNum: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // Zero and negative bus numbers are treated like null and add no row.
        if (null != busNum && busNum > 0) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_status_bus_port,
                    R.string.ax_alarm_bus_port,
                    context.getFormatStringSafely(R.string.ax_alarm_bus_port_num, busNum
                    )
                )
            )
        }
    }

    /**
     * Bus input voltage given as an integer that is divided by 1000. Null adds nothing, and zero
     * is shown as "--" instead of "0.0 VDC".
     */
    fun addBusInputVoltage(
        inputVoltage: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != inputVoltage) {
            if (inputVoltage == 0) {
                statusList.add(
                    ExternalDeviceItemInfo(
                        R.drawable.ax_alarm_voltage_icon,
                        R.string.ax_alarm_bus_voltage,
                        "--"
                    )
                )
            } else {
                // Formatted to one decimal in Locale.US, with a space before the unit: 13800
                // becomes "13.8 VDC". The charging text in addBatteryCharge has no such space.
                val voltage =
                    String.format(
                        Locale.US,
                        "%.1f",
                        inputVoltage / 1000.0
                    )
                statusList.add(
                    ExternalDeviceItemInfo(
                        R.drawable.ax_alarm_voltage_icon,
                        R.string.ax_alarm_bus_voltage,
                        "$voltage VDC"
                    )
                )
            }
        }
    }

    /**
     * Same rules as addPowerSupply but with the smoke-detector supply title and icon: the shorted
     * type gives statusColor 1, and every other type gives 2.
     */
    fun addSmokeDetectorPowerSupply(
        smokeDetectorPowerSupply: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == smokeDetectorPowerSupply) {
            return
        }
        val companion = HealthStatusEnum
        val status = companion.getTypeDesc(context, smokeDetectorPowerSupply)
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.ax_alarm_smoke_detector_power_supply,
            R.string.ax_alarm_smoke_detector_power_supply,
            status
        )
        infoItem.statusColor = when (companion.getType(smokeDetectorPowerSupply)) {
            HealthStatusEnum.shorted -> {
                1
            }
            else -> {
                2
            }
        }
        statusList.add(infoItem)
    }

    /**
     * Smoke-detector state text comes from HealthStatusEnum.getTypeDesc. Unlike the supply rows,
     * no statusColor is set.
     */
    fun addSmokeDetectorAlarm(
        smokeDetectorAlarm: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != smokeDetectorAlarm) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_smoke_detector_icon,
                    R.string.ax_alarm_smoke_detector,
                    HealthStatusEnum.getTypeDesc(context, smokeDetectorAlarm)
                )
            )
        }
    }

    /**
     * Appends one row on every call, with no icon, no status text and only the silent-alarm title;
     * the caller decides whether it applies.
     */
    fun addSmokeDetectorMuteVoice(
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        statusList.add(
            ExternalDeviceItemInfo(
                null,
                R.string.ax_alarm_silent_alarm,
                null
            )
        )
    }

    /**
     * Any non-null value adds the same row with the normal text under the AC-connected title, so
     * only presence matters. addAcConnected gives a text that depends on the value.
     */
    fun addPowerSupplySource(
        powerSupply: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == powerSupply) {
            return
        }
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_icon_external_power,
                R.string.ax_alarm_ac_connect,
                context.getString(R.string.ax_alarm_internet_normal)
            )
        )
    }

    /**
     * The mounting type text comes from MountingTypeEnum.getStatusDesc; null adds nothing.
     */
    fun addMountingType(
        mountingType: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != mountingType) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_type_installation_icon,
                    R.string.ax_alarm_status_mounting_type,
                    MountingTypeEnum.getStatusDesc(context, mountingType)
                )
            )
        }
    }

    /**
     * Moved-alarm enable flag as an on/off row; null adds nothing.
     */
    fun addMovedAlarm(
        movedAlarmEnabled: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != movedAlarmEnabled) {
            val status =
                context.getString(if (movedAlarmEnabled) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_move_alarm_icon,
                    R.string.ax_alarm_transmitter_moved_alarm_label,
                    status
                )
            )
        }
    }

    /**
     * Configurable-port setting text comes from PortCfgEnum.getStatusDesc; null adds nothing.
     */
    fun addPortCfg(
        portCfg: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != portCfg) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_configurable_port_icon,
                    R.string.ax_alarm_transmitter_port_cfg_label,
                    PortCfgEnum.getStatusDesc(context, portCfg)
                )
            )
        }
    }

    /**
     * Voltage-output setting text comes from VoltageOutputEnum.getStatusDesc; null adds nothing.
     */
    fun addVoltageOutput(
        voltageOutput: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != voltageOutput) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_out_voltage_icon,
                    R.string.ax_alarm_transmitter_voltage_output_label,
                    VoltageOutputEnum.getStatusDesc(context, voltageOutput)
                )
            )
        }
    }

    /**
     * Only the exact string "relay" shows the relay mode. Any other non-null value, including an
     * empty string, shows the shutter mode.
     */
    fun addWorkMode(
        workMode: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != workMode) {
            val shutter = context.getString(
                if ("relay" == workMode) {
                    R.string.ax_alarm_relay_mode
                } else {
                    R.string.ax_alarm_shutter_mode
                }
            )
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_work_mode_icon,
                    R.string.ax_alarm_work_mode,
                    shutter
                )
            )
        }
    }

    /**
     * Only "on" shows as on, and any other non-null value shows off; null adds nothing.
     */
    fun addActiveStatus(
        openStatus: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != openStatus) {
            val status =
                context.getString(if ("on" == openStatus) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_ext_switch,
                    R.string.ax_alarm_active_status,
                    status
                )
            )
        }
    }

    /**
     * Tamper row that skips null, empty and "notSupport". "abnormal" shows the cut text with
     * statusColor 1, and any other value shows normal with statusColor 2.
     */
    fun addTamperStatus(
        antiDismantle: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (antiDismantle.isNullOrEmpty() || antiDismantle == "notSupport") {
            return
        }
        val status = context.getString(
            if (antiDismantle == "abnormal") {
                R.string.ax_alarm_status_cut
            } else {
                R.string.ax_alarm_status_normal
            }
        )
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.axeco_status_icon_lid,
            R.string.ax_alarm_tamper_status,
            status
        )
        infoItem.statusColor = if (antiDismantle == "abnormal") {
            1
        } else {
            2
        }
        statusList.add(infoItem)
    }

    /**
     * Temperature row in whole degrees Celsius: 25 becomes "25℃". The value -1000 is excluded the
     * same way as null.
     */
    fun addTemperature(
        temperatureValue: Int?,
        temperatureStatus: String?,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != temperatureValue && temperatureValue != -1000) {
            val temperatureInfo = ExternalDeviceItemInfo(
                R.drawable.axeco_status_temperature,
                R.string.ax_alarm_temperature,
                "$temperatureValue℃"
            )
            // statusColor is set only when temperatureStatus is present: "normal" gives 2,
            // "possibleAbnormal" gives 4, and any other string gives 1. With a null status the
            // item keeps its default color.
            if (null != temperatureStatus) {
                temperatureInfo.statusColor = when (temperatureStatus) {
                    "normal" -> 2
                    "possibleAbnormal" -> 4
                    else -> 1
                }
            }
            statusList.add(temperatureInfo)
        }
    }

    /**
     * Null or empty serial adds nothing; otherwise the serial is shown verbatim.
     */
    fun addSubDeviceSerial(
        subDeviceSerial: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (subDeviceSerial.isNullOrEmpty()) {
            return
        }
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_device_serial_number_stroke,
                R.string.ax_alarm_device_serial,
                subDeviceSerial
            )
        )
    }

    /**
     * Tamper-input row whose text comes from the mode that TamperInputModeEnum.getMode resolves.
     */
    fun addTamperInputStatus(
        tamperInputStatus: TamperInput?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == tamperInputStatus) {
            return
        }
        // Missing fields are defaulted (enabled to false, inputMode to ""). When getMode finds no
        // matching mode the method returns without adding a row.
        val mode = TamperInputModeEnum.getMode(
            tamperInputStatus.enabled ?: false,
            tamperInputStatus.inputMode ?: ""
        ) ?: return
        val status = context.getString(mode.resId)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_icon_lid,
                R.string.ax_alarm_tamper_input_status,
                status
            )
        )
    }

    /**
     * Shock sensitivity uses the same lookup and fallback as addSensitivity. A recognized level
     * appears under the shock-sensitivity title.
     */
    fun addMcShockSensitivity(
        shockSensitivityLevel: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == shockSensitivityLevel) {
            return
        }

        val sensitivityDesc = SensitivityLevelEnum.getTypeDesc(context, shockSensitivityLevel)
        if (sensitivityDesc.isNotEmpty()) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_sensitivity,
                    R.string.ax_alarm_shock_sensitivity,
                    sensitivityDesc
                )
            )
        } else {
            // An unrecognized level appears under the generic sensitivity title, not the shock
            // title, with the raw string as its text.
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_sensitivity,
                    R.string.ax_alarm_sensitivity_level_title,
                    shockSensitivityLevel
                )
            )
        }

    }

    /**
     * PIR sensitivity: a recognized level gets the PIR title, and an unrecognized one falls back
     * to the generic title with the raw string.
     */
    fun addPirSensitivity(
        sensitivityLevel: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == sensitivityLevel) {
            return
        }

        val sensitivityDesc = SensitivityLevelEnum.getTypeDesc(context, sensitivityLevel)
        if (sensitivityDesc.isNotEmpty()) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_sensitivity,
                    R.string.ax_alarm_pir_sensitivity,
                    sensitivityDesc
                )
            )
        } else {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axeco_status_sensitivity,
                    R.string.ax_alarm_sensitivity_level_title,
                    sensitivityLevel
                )
            )
        }

    }

    /**
     * The voltage is used as given, with no scaling, and rounded to one decimal in Locale.US:
     * 12.34 becomes "12.3 V".
     */
    fun addVoltValue(
        voltValue: Double?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != voltValue) {
            val voltValueStr =
                String.format(Locale.US, "%.1f", voltValue)
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_voltage_icon,
                    R.string.ax_alarm_voltage,
                    "$voltValueStr V"
                )
            )
        }
    }

    /**
     * The current value is divided by 1000, formatted with three decimals, trimmed of trailing
     * zeros and suffixed " A".
     */
    fun addCurrentValue(
        currentValue: Double?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != currentValue) {
            var formattedCurrent =
                String.format(
                    Locale.US,
                    "%.3f",
                    currentValue.div(1000)
                )

            // 去掉末尾的0，以小数点结尾时补0
            formattedCurrent = formattedCurrent.replace("0+\$".toRegex(), "")
            // Together with the line above: 1500 formats as "1.500" and trims to "1.5". 2000
            // formats as "2.000", trims to "2." and is padded to "2.0". Because %.3f always emits
            // a decimal point, only fractional zeros are removed, so 10000 becomes "10.0" and not
            // "1".
            formattedCurrent = formattedCurrent.replace("\\.\$".toRegex(), ".0")

            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_current_icon,
                    R.string.ax_alarm_current,
                    "$formattedCurrent A"
                )
            )
        }
    }

    /**
     * Water-leak row for the three known values "yes", "no" and "fault". Any other string maps to
     * null and, like a null input, adds no row.
     */
    fun addWaterLeak(
        waterLeakAlarm: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (waterLeakAlarm != null) {
            val status = when (waterLeakAlarm) {
                "yes" -> context.getString(R.string.ax_alarm_yes)
                "no" -> context.getString(R.string.ax_alarm_no)
                "fault" -> context.getString(R.string.ax_alarm_fault)
                else -> null
            }
            status?.let {
                statusList.add(
                    ExternalDeviceItemInfo(
                        R.drawable.ax_alarm_waterleak_icon,
                        R.string.ax_alarm_water_detected,
                        it
                    )
                )
            }
        }
    }

    /**
     * Takes a non-null enum, so exactly one row is added on each call, with the text taken from
     * the enum's resId.
     */
    fun addShutterStatus(
        shutterStatus: Constants.ShutterStatusEnum,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_shutter_status_icon,
                R.string.ax_alarm_shutter_open_status,
                context.getString(shutterStatus.resId)
            )
        )
    }

    /**
     * Only the string "triggered" shows open with statusColor 1. Any other non-empty value shows
     * closed with statusColor 2, and null or empty adds nothing.
     */
    fun addTriggerStatus(
        triggerStatus: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (triggerStatus.isNullOrEmpty()) {
            return
        }
        val status = context.getString(
            if (triggerStatus == "triggered") {
                R.string.ax_alarm_status_open
            } else {
                R.string.ax_alarm_status_close
            }
        )
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.ax_alarm_trigger_status_icon,
            R.string.ax_alarm_device_status_name,
            status
        )
        infoItem.statusColor = if (triggerStatus == "triggered") {
            1
        } else {
            2
        }
        statusList.add(infoItem)
    }

    /**
     * The anti-masking row depends on the enable flag; without a flag nothing is added, even if
     * maskingStatus is "masking".
     */
    fun addAntiMaskingStatus(
        antiMaskingEnable: Boolean?,
        maskingStatus: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (antiMaskingEnable == null) {
            return
        } else {
            // The triggered form needs both conditions: masking is reported and the feature is
            // enabled. It then uses a different title from the on/off form and gets statusColor 1.
            if ("masking" == maskingStatus && antiMaskingEnable) {
                val infoItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_no_occlude_icon,
                    R.string.ax_alarm_detector_anti_masking,
                    context.getString(R.string.ax_alarm_mask_alarm_status_trigger)
                )
                infoItem.statusColor = 1
                statusList.add(infoItem)
            } else {
                // Otherwise the row just shows whether anti-masking is on or off. This includes
                // "masking" reported while disabled, which shows off.
                val status =
                    context.getString(if (antiMaskingEnable) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
                statusList.add(
                    ExternalDeviceItemInfo(
                        R.drawable.ax_alarm_no_occlude_icon,
                        R.string.ax_alarm_detector_anti_masking_enabled,
                        status
                    )
                )
            }
        }
    }

    /**
     * Glass-break sensitivity value with an "m" suffix: 6 becomes "6m". Null adds nothing.
     */
    fun addSensitivityGear(
        sensitivityGear: Int?, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != sensitivityGear) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_glass_break_sensitivity_icon,
                    R.string.ax_alarm_glass_break_sensitivity,
                    "${sensitivityGear}m"
                )
            )
        }
    }

    /**
     * Energy total is scaled like addCurrentValue: the value is divided by 1000, given three
     * decimals and trimmed, then suffixed " kWh".
     */
    fun addEnergySumValue(
        energySumVaule: Double?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == energySumVaule) {
            return
        }
        var formatValue =
            String.format(Locale.US, "%.3f", energySumVaule.div(1000))

        // 去掉末尾的0，以小数点结尾时补0
        formatValue = formatValue.replace("0+\$".toRegex(), "")
        // Together with the line above: 1234.0 gives "1.234", 500.0 gives "0.500" and then "0.5",
        // and 3000.0 gives "3." and then "3.0".
        formatValue = formatValue.replace("\\.\$".toRegex(), ".0")

        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_energy_consumption_icon,
                R.string.ax_alarm_energy_consumed,
                "$formatValue kWh"
            )
        )
    }

    /**
     * The value is shown with Kotlin's default Double text and no rounding, so 12.5 becomes "12.5
     * Watt" and 100.0 becomes "100.0 Watt".
     */
    fun addPowerLoad(
        powerLoad: Double?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == powerLoad) {
            return
        }

        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_power_load_icon,
                R.string.ax_alarm_power_load,
                "$powerLoad Watt"
            )
        )
    }

    /**
     * Connected-device count as plain decimal text; null adds nothing.
     */
    fun addConnectNum(
        connDevNum: Int?, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == connDevNum) {
            return
        }

        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_connect_number_icon,
                R.string.ax_alarm_connected_device_count,
                connDevNum.toString()
            )
        )
    }

    fun addPanicButtonWorkMode(
        workMode: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == workMode) {
            return
        }

        // Unknown work-mode strings return without a row, because PanicButtonWorkMode.from yields
        // null for them.
        val pnlBtnMode = PanicButtonWorkMode.from(workMode) ?: return
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_work_mode_icon,
                R.string.ax_alarm_panic_button_mode,
                context.getString(pnlBtnMode.resId)
            )
        )
    }

    /**
     * Version row that is suppressed while the device's added state is "preAdding" or
     * "addedFailed", as well as when the version is null or empty.
     */
    fun addDeviceVersion(
        version: String?,
        addedStatus: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (version.isNullOrEmpty() || addedStatus == "preAdding" || addedStatus == "addedFailed") {
            return
        }
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_device_version,
                R.string.ax_alarm_detail_version,
                version
            )
        )
    }

    /**
     * Adds up to two rows: e-fuse state first, then AUX output. Parameters with defaults sit
     * before statusList and after it, so callers that skip outputVoltage or outputCurrent must
     * name statusList and onLine. outputVoltage is divided by 1000 and outputCurrent is printed as
     * given with "mA".
     */
    fun addAuxOpenAndEFuseStatus(
        auxOpenStatus: String?,
        eFuseStatus: String?,
        context: Context,
        outputVoltage: Float? = null,
        outputCurrent: Float? = null,
        statusList: MutableList<ExternalDeviceItemInfo>,
        onLine: Boolean? = true
    ) {
        // Only "normal" and "abnormal" produce an e-fuse row. Any other non-empty string adds
        // nothing for the fuse.
        if (!eFuseStatus.isNullOrEmpty()) {//保险丝状态
            if (eFuseStatus == "normal") {
                val eFuseInfoItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_aux_power_output,
                    R.string.ax_alarm_auxefuse_status,
                    context.getString(R.string.ax_alarm_status_normal)
                )
                eFuseInfoItem.statusColor = 2
                statusList.add(eFuseInfoItem)
            } else if (eFuseStatus == "abnormal") {
                // The abnormal fuse row gets statusColor 1, is flagged for status refresh and
                // carries the online flag. The normal row sets none of these flags.
                val eFuseInfoItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_aux_power_output,
                    R.string.ax_alarm_auxefuse_status,
                    context.getString(R.string.ax_alarm_status_abnormal)//异常
                )
                eFuseInfoItem.isSupportStatusRefresh = true
                eFuseInfoItem.statusColor = 1
                eFuseInfoItem.deviceOnline = onLine
                statusList.add(eFuseInfoItem)
            }
        }

        // AUX output: "on" and "off" each add a row with no status text, and any other value adds
        // nothing. The on/off state is carried by isSupportStatusOpen.
        if (!auxOpenStatus.isNullOrEmpty()) {
            if (auxOpenStatus == "on") {
                val outputVoltageCurrent = StringBuilder()
                // The voltage is divided by 1000 and printed with one decimal; exactly zero is
                // written as "0.0VDC" directly. For example, 12000 becomes "12.0VDC".
                outputVoltage?.let {
                    val voltageNum = it / 1000f
                    if (voltageNum == 0f) {
                        outputVoltageCurrent.append("${"0.0"}VDC")
                    } else {
                        val formatValue =
                            String.format(Locale.US, "%.1f", voltageNum)
                        outputVoltageCurrent.append(formatValue + "VDC")

                    }
                }
                // The current is a Float, so its text keeps a decimal: with voltage present, 500
                // gives "12.0VDC, 500.0mA", and without voltage just "500.0mA". With neither value
                // the bottom tip is an empty string.
                if (outputVoltage != null && outputCurrent != null) {
                    outputVoltageCurrent.append(", ${outputCurrent}mA")
                } else if (outputCurrent != null) {
                    outputVoltageCurrent.append("${outputCurrent}mA")
                }
                // This row has no status text. Its on state is carried by isSupportStatusOpen, and
                // the voltage and current go into the bottom tip.
                val infoItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_aux_power_supply_icon,
                    R.string.ax_alarm_auxpower_output,
                    null
                )
                infoItem.isSupportStatusOpen = true//[打开]
                infoItem.bottomTipStr =
                    outputVoltageCurrent.toString()
                infoItem.deviceOnline = onLine
                statusList.add(infoItem)
            } else if (auxOpenStatus == "off") {
                // The off row clears the bottom tip and marks the output as not open, so voltage
                // and current readings are not shown even if passed.
                val infoItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_aux_power_supply_icon,
                    R.string.ax_alarm_auxpower_output,
                    null
                )
                infoItem.isSupportStatusOpen = false
                infoItem.deviceOnline = onLine
                infoItem.bottomTipStr = null
                statusList.add(infoItem)
            }
        }

    }

    /**
     * Appends a fuse-status row with no status text, flagged for refresh and carrying the online
     * flag (default true). It is added on every call without any input check.
     */
    fun addAuxEFuseStatusRefresh(
        context: Context, statusList: MutableList<ExternalDeviceItemInfo>, online: Boolean? = true,
    ) {
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.ax_alarm_aux_power_output,
            R.string.ax_alarm_auxefuse_status,
            null
        )
        infoItem.isSupportStatusRefresh = true//保险丝状态刷新
        infoItem.deviceOnline = online
        statusList.add(infoItem)
    }

    /**
     * Entry and exit delay rows appear only for the delay zone type. Each delay is added
     * independently when non-null, and the time text is produced by StringUtil.getTimeFormat.
     */
    fun addDelayTime(
        zoneType: String?,
        enterDelay: Int?,
        exitDelay: Int?,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // The comparison is against ZoneType.DELAY.value, so any other zone type, or null, adds no
        // delay rows even when delay values are present.
        if (zoneType == ZoneType.DELAY.value) {
            if (enterDelay != null) {
                val infoItemEnter = ExternalDeviceItemInfo(
                    R.drawable.axiom2_status_in_time,
                    R.string.ax_alarm_device_entry_delay,
                    StringUtil.getTimeFormat(enterDelay)
                )
                statusList.add(infoItemEnter)
            }

            if (exitDelay != null) {
                val infoItemExit = ExternalDeviceItemInfo(
                    R.drawable.axiom2_status_out_time,
                    R.string.ax_alarm_device_exit_delay,
                    StringUtil.getTimeFormat(exitDelay)
                )
                statusList.add(infoItemExit)
            }


        }
    }

    //24H防区
    fun add24HourZone(
        alwaysActive: Boolean?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == alwaysActive) {
            return
        }
        // The always-active flag shows as yes or no rather than on or off; null adds nothing.
        val status =
            context.getString(if (alwaysActive) R.string.ax_alarm_yes else R.string.ax_alarm_no)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.axeco_status_always_active,
                R.string.ax_alarm_24h_zone,
                status
            )
        )
    }

    /**
     * Only the zone types "medical", "fire" and "emergency" add an operating-mode row, with
     * "emergency" shown as the panic mode. Every other zone type returns from inside the when
     * without adding anything.
     */
    fun addOperatingMode(
        zoneType: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (zoneType.isNullOrEmpty()) {
            return
        }

        val model: String = when (zoneType) {
            "medical" -> {
                context.getString(R.string.ax_alarm_mode_medical)
            }
            "fire" -> {
                context.getString(R.string.ax_alarm_mode_fire)
            }
            "emergency" -> {
                context.getString(R.string.ax_alarm_mode_panic)
            }
            else -> return
        }
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_operate_mode_icon,
                R.string.ax_alarm_operate_mode,
                model
            )
        )
    }

    /**
     * The voltage string is shown unchanged with a "kV" suffix: "8.5" becomes "8.5kV". No parsing
     * or rounding is done.
     */
    fun addElectronicVoltage(
        currentVoltage: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (currentVoltage == null) {
            return
        }
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_icon_voltage,
                R.string.ax_alarm_current_voltage_name,
                "${currentVoltage}kV"
            )
        )

    }

    /**
     * The high-voltage-time flag shows as enabled or disabled; null adds nothing.
     */
    fun addElectronicHighVoltageTime(
        isHighVoltageTime: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {

        if (null != isHighVoltageTime) {
            val status =
                context.getString(if (isHighVoltageTime) R.string.ax_alarm_enabled else R.string.ax_alarm_disabled)
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_icon_high_voltage,
                    R.string.ax_alarm_voltage_time_name,
                    status
                )
            )
        }
    }

    fun addElectronicCableStatus(
        cableStatus: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != cableStatus) {
            //'bad' 连接异常 'check' 待检测 'good' 正常
            var cableColor: Int? = null
            // Each known cable state sets both the text and the color: "good" gives 2, "bad" gives
            // 1 and "check" gives 4. An unknown state yields an empty string and leaves the color
            // null.
            val cableStatusCode = when (cableStatus) {
                "good" -> {
                    cableColor = 2
                    context.getString(R.string.ax_alarm_cable_status_good)
                }
                "bad" -> {
                    cableColor = 1
                    context.getString(R.string.ax_alarm_cable_status_bad)
                }
                "check" -> {
                    cableColor = 4
                    context.getString(R.string.ax_alarm_cable_status_check)
                }
                else -> ""
            }

            // The empty text from an unknown state is the signal to add nothing, so a row never
            // reaches the list with a null color.
            if (cableStatusCode.isNotEmpty()) {
                val cableStatusItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_icon_caple_status,
                    R.string.ax_alarm_cable_status,
                    cableStatusCode
                )
                cableStatusItem.statusColor = cableColor
                statusList.add(cableStatusItem)
            }
        }
    }

    /**
     * Parent device number shown verbatim when non-null.
     */
    fun addMainDeviceNo(
        mainDeviceNo: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != mainDeviceNo) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_channel_no_icon,
                    R.string.ax_alarm_parent_device_no,
                    mainDeviceNo
                )
            )
        }
    }

    /**
     * Main device name shown verbatim when non-null.
     */
    fun addMainDeviceName(
        mainDeviceName: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != mainDeviceName) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_main_device_name_icon,
                    R.string.ax_alarm_main_device_name,
                    mainDeviceName
                )
            )
        }
    }

    /**
     * Main device serial shown verbatim; it shares its icon with addSubDeviceSerial but has its
     * own title.
     */
    fun addMainDeviceSerial(
        mainDeviceSerial: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != mainDeviceSerial) {
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_device_serial_number_stroke,
                    R.string.ax_alarm_main_device_serial_no,
                    mainDeviceSerial
                )
            )
        }
    }

    /**
     * Only "on" shows as on, and any other non-null relay status shows off.
     */
    fun addSingleTransRelayStatus(
        relayStatus: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == relayStatus) {
            return
        }
        val status =
            context.getString(if ("on" == relayStatus) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_switch_on_icon,
                R.string.ax_alarm_single_transmitter_relay_status,
                status
            )
        )
    }

    /**
     * One row per relay. Only relayId 1 selects the relay-1 icon, and any other id, including
     * null, uses the relay-2 icon.
     */
    fun addChildRelayStatus(
        relayStatus: String?,
        relayId: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == relayStatus) {
            return
        }
        val status =
            context.getString(if ("on" == relayStatus) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        // 无标题资源，名称按继电器编号格式化
        val infoItem = ExternalDeviceItemInfo(
            if (relayId == 1) R.drawable.ax_alarm_relay1_status_icon else R.drawable.ax_alarm_relay2_status_icon,
            -1,
            status
        )
        // The title text is built by formatting the relay number into a string; a null relayId is
        // formatted as 1.
        infoItem.name = context.getFormatStringSafely(R.string.ax_alarm_relay_channel_status, relayId ?: 1
        )
        statusList.add(infoItem)
    }

    /**
     * Only "normal" shows the normal text, and every other non-null value shows abnormal; no
     * statusColor is set.
     */
    fun addHealthStatus(
        healthStatus: String?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == healthStatus) {
            return
        }
        val status =
            context.getString(if (healthStatus == "normal") R.string.ax_alarm_status_normal else R.string.ax_alarm_status_abnormal)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_health_icon,
                R.string.ax_alarm_health_status,
                status
            )
        )
    }

    /**
     * An isolator list that is null or empty adds nothing. Otherwise exactly one row is added,
     * either abnormal or normal, depending on IsolatorStatusEnum.isAbnormalStatus.
     */
    fun addIsolatorStatus(
        isolatorStatus: List<String>?, context: Context, statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (isolatorStatus.isNullOrEmpty()) {
            return
        }
        // The abnormal text is formatted with the number of entries in the list. For example,
        // three entries put 3 into the isolator-abnormal string.
        if (IsolatorStatusEnum.isAbnormalStatus(isolatorStatus)) {
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_isolator_status,
                R.string.ax_alarm_isolator_status,
                context.getFormatStringSafely(R.string.ax_alarm_isolator_abnormal_status, isolatorStatus.size
                )
            )
            infoItem.statusColor = 1
            // The item gets its own mutable copy of the entries, so later changes to the caller's
            // list do not reach it.
            infoItem.isolatorStatus = isolatorStatus.toMutableList()
            statusList.add(infoItem)
            return
        }
        // The normal row shows IsolatorStatusEnum.NORMAL's text with statusColor 2, and it does
        // not receive the isolator entries.
        val infoItem = ExternalDeviceItemInfo(
            R.drawable.ax_alarm_isolator_status,
            R.string.ax_alarm_isolator_status,
            context.getString(IsolatorStatusEnum.NORMAL.resId)
        )
        infoItem.statusColor = 2
        statusList.add(infoItem)
    }

    /**
     * Text comes from AccidentalPressProtectionEnum.getTypeDesc, which takes the value before the
     * context; null adds nothing.
     */
    fun addAccidentalPressProtection(
        accidentalPressProtection: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == accidentalPressProtection) {
            return
        }
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_press_protect_icon,
                R.string.ax_alarm_accident_press_protect,
                AccidentalPressProtectionEnum.getTypeDesc(accidentalPressProtection, context)
            )
        )
    }

    /**
     * All key parameters default to null, so callers pass only the keys their keypad has, by name.
     * Rows are added in a fixed order (light, arm, away, disarm, I, II), which is not the order of
     * the parameters.
     */
    fun addKeypadKeySingleFunction(
        lightKey: String? = null,
        disarmKey: String? = null,
        armKey: String? = null,
        awayKey: String? = null,
        iKey: String? = null,
        iiKey: String? = null,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // 每个按键一行，标题由名称给出
        if (null != lightKey) {
            // A key function string that SingleKeyFunctionEnum does not recognize still adds the
            // row, with an empty status, because the lookup result falls back to "".
            val status = SingleKeyFunctionEnum.getKeyFunction(lightKey)?.let {
                context.getString(it.resId)
            } ?: ""
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_light_action,
                -1,
                status
            )
            infoItem.name = context.getString(R.string.ax_alarm_light_key)
            statusList.add(infoItem)
        }
        // The armKey row uses the stay-arm icon and the stay-arm key name.
        if (null != armKey) {
            val status = SingleKeyFunctionEnum.getKeyFunction(armKey)?.let {
                context.getString(it.resId)
            } ?: ""
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_key_stay_action,
                -1,
                status
            )
            infoItem.name = context.getString(R.string.ax_alarm_stay_arm_key)
            statusList.add(infoItem)
        }
        if (null != awayKey) {
            val status = SingleKeyFunctionEnum.getKeyFunction(awayKey)?.let {
                context.getString(it.resId)
            } ?: ""
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_key_arm_icon,
                -1,
                status
            )
            infoItem.name = context.getString(R.string.ax_alarm_away_arm_key)
            statusList.add(infoItem)
        }
        // The disarm row is appended after the away row even though disarmKey is the second
        // parameter.
        if (null != disarmKey) {
            val status = SingleKeyFunctionEnum.getKeyFunction(disarmKey)?.let {
                context.getString(it.resId)
            } ?: ""
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_key_disarm_icon,
                -1,
                status
            )
            infoItem.name = context.getString(R.string.ax_alarm_disarm_key)
            statusList.add(infoItem)
        }
        if (null != iKey) {
            val status = SingleKeyFunctionEnum.getKeyFunction(iKey)?.let {
                context.getString(it.resId)
            } ?: ""
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.axeco_function_key1,
                -1,
                status
            )
            infoItem.name = context.getString(R.string.ax_alarm_single_key)
            statusList.add(infoItem)
        }
        if (null != iiKey) {
            val status = SingleKeyFunctionEnum.getKeyFunction(iiKey)?.let {
                context.getString(it.resId)
            } ?: ""
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.axeco_function_key2,
                -1,
                status
            )
            infoItem.name = context.getString(R.string.ax_alarm_double_key)
            statusList.add(infoItem)
        }
    }

    /**
     * Repeater row: when the device goes through a repeater, the status is the repeater's name
     * (empty if the name is null); when it does not, the status is the localized no. Null adds
     * nothing.
     */
    fun addViaRepeater(
        isViaRepeater: Boolean?,
        repeaterName: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == isViaRepeater) {
            return
        }
        val status = if (isViaRepeater) {
            repeaterName ?: ""
        } else {
            context.getString(R.string.ax_alarm_no)
        }
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_repeater_whether_icon,
                R.string.ax_alarm_repeater_send_flag,
                status
            )
        )
    }

    /**
     * Deactivation row whose text comes from DeactivationModeEnum. The iconResId argument also
     * selects the layout: the default icon gives a standalone row, and null gives a sub-row under
     * a group header added by addDeactivationAndOneTimeDeactivationMode.
     */
    fun addDeactivationMode(
        deactivationMode: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
        iconResId: Int? = R.drawable.axeco_status_deactivation
    ) {
        val deactivationMode1 = DeactivationModeEnum.getMode(deactivationMode)
        val resId = deactivationMode1?.resId
        // getMode returning null for an unknown or null mode means no row is added.
        if (resId != null) {
            // A null icon switches the title to permanent deactivation, since the group header
            // above already carries the general deactivation title.
            val infoItem = ExternalDeviceItemInfo(
                iconResId,

                if (iconResId != null) R.string.ax_alarm_deactivation else R.string.ax_alarm_permanent_deactivation,
                context.getString(resId)
            )
            // statusColor 2 only when the raw string equals DeactivationModeEnum.off.status; every
            // other recognized mode gives 1.
            infoItem.statusColor = if (deactivationMode == DeactivationModeEnum.off.status) {
                2
            } else {
                1
            }
            // Sub-rows drop their bottom line so they read as one block with the header.
            // Standalone rows keep the default.
            if (iconResId == null) {
                infoItem.isBottomLine = false
            }
            statusList.add(infoItem)
        }
    }

    /**
     * Same mode lookup and color rule as addDeactivationMode. The title is fixed to one-time
     * deactivation regardless of iconResId, and the bottom line is never changed here.
     */
    fun addOneTimeDeactivationMode(
        oneTimeDeactivationMode: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
        iconResId: Int? = R.drawable.axeco_status_deactivation
    ) {
        val deactivationMode1 = DeactivationModeEnum.getMode(oneTimeDeactivationMode)
        deactivationMode1?.resId?.let {
            val infoItem = ExternalDeviceItemInfo(
                iconResId,
                R.string.ax_alarm_one_time_deactivation,
                context.getString(it)
            )
            infoItem.statusColor = if (oneTimeDeactivationMode == DeactivationModeEnum.off.status) {
                2
            } else {
                1
            }
            statusList.add(infoItem)
        }
    }

    fun addDeactivationAndOneTimeDeactivationMode(
        deactivationMode: String?,
        oneTimeDeactivationMode: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,

        ) {
        // If either mode is missing, each present one is added as a standalone row with its icon,
        // and unknown or null modes add nothing. Grouping happens only when both are present.
        if (deactivationMode == null || oneTimeDeactivationMode == null) {
            addDeactivationMode(deactivationMode, context, statusList)
            addOneTimeDeactivationMode(oneTimeDeactivationMode, context, statusList)
        } else {
            // Group header: deactivation icon and title with no status text and no bottom line,
            // followed by the two sub-rows.
            statusList.add(ExternalDeviceItemInfo(R.drawable.axeco_status_deactivation, R.string.ax_alarm_deactivation, null).apply {
                isBottomLine = false
            })
            // Passing null icons turns both calls into sub-rows: the first switches to the
            // permanent-deactivation title and loses its bottom line.
            addDeactivationMode(deactivationMode, context, statusList, null)
            addOneTimeDeactivationMode(oneTimeDeactivationMode, context, statusList, null)
        }


    }

    /**
     * 在线状态：在线 | 离线
     * 心跳连接状态：轮询超时
     *
     * @param onlineStatusEnum: OnlineStatusEnum?
     * @param heartbeatStatusEnum: HeartbeatStatusEnum?
     * @param context: Context
     * @param statusList: MutableList<ExternalDeviceItemInfo>
     */
    fun addConnectStatus(
        onlineStatusEnum: OnlineStatusEnum?,//在线状态：在线 | 离线
        heartbeatStatusEnum: HeartbeatStatusEnum?,//心跳连接状态正常 | 异常
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        // Unlike the resource-id overload, this one decides the text itself. No row is added when
        // the online status is null, even if the heartbeat is abnormal.
        if (onlineStatusEnum != null) {
            val connectStatus = ExternalDeviceItemInfo(
                R.drawable.axeco_status_connection_status,
                R.string.ax_alarm_connection_status,
                context.getString(
                    when {
                        // Priority order: offline wins, then an abnormal heartbeat shows as
                        // polling timeout, and anything else shows online. A null heartbeat counts
                        // as normal.
                        onlineStatusEnum == OnlineStatusEnum.OFFLINE -> R.string.ax_alarm_offline
                        heartbeatStatusEnum == HeartbeatStatusEnum.ABNORMAL -> R.string.ax_alarm_polling_timeout
                        else -> R.string.ax_alarm_online
                    }
                )
            )
            // statusColor 1 for either offline or polling timeout, and 2 only for online with a
            // normal or absent heartbeat.
            connectStatus.statusColor =
                if (onlineStatusEnum == OnlineStatusEnum.OFFLINE || heartbeatStatusEnum == HeartbeatStatusEnum.ABNORMAL) {
                    1
                } else {
                    2
                }
            statusList.add(connectStatus)
        }
    }


    /**
     * Noise row for two receivers, with readings suffixed "dBM". Nothing is added when both
     * readings are null. Each reading's tip appears only when its allowed limit is also known.
     */
    fun addWireLessNoiseLevel(
        rxNoise: Int?,
        r3Noise: Int?,
        rxAllowedNoise: Int?,
        r3AllowedNoise: Int?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == rxNoise && null == r3Noise) {
            return
        }

        // With both readings the text puts r3 first: r3Noise -90 and rxNoise -95 give
        // "-90dBM/-95dBM". The bottom tip then holds the r3 tip, the rx tip, or both separated by
        // a newline.
        if (null != rxNoise && null != r3Noise) {
            val infoItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_status_noise_icon,
                R.string.ax_alarm_average_noise,
                "$r3Noise" + "dBM" + "/" + "$rxNoise" + "dBM"
            )
            // Both limits known gives two tip lines, r3 first. With only one limit, just that
            // receiver's tip is shown.
            if (null != r3AllowedNoise && null != rxAllowedNoise) {

                infoItem.bottomTipStr =
                    context.getFormatStringSafely(R.string.ax_alarm_average_noise_r3_tip, r3Noise, r3AllowedNoise
                    ) +
                            "\n" + context.getFormatStringSafely(R.string.ax_alarm_average_noise_rx_tip, rxNoise, rxAllowedNoise
                    )

            } else if (null != r3AllowedNoise) {
                infoItem.bottomTipStr = context.getFormatStringSafely(R.string.ax_alarm_average_noise_r3_tip, r3Noise, r3AllowedNoise
                )
            } else if (null != rxAllowedNoise) {
                infoItem.bottomTipStr =
                    context.getFormatStringSafely(R.string.ax_alarm_average_noise_rx_tip, rxNoise, rxAllowedNoise
                    )
            }
            statusList.add(infoItem)
        } else {
            // Only one reading is present here, so the row shows that single value and only its
            // own tip.
            if (null != rxNoise) {
                val infoItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_status_noise_icon,
                    R.string.ax_alarm_average_noise,
                    "$rxNoise" + "dBM"
                )
                if (null != rxAllowedNoise) {
                    val ex =
                        context.getFormatStringSafely(R.string.ax_alarm_average_noise_rx_tip, rxNoise, rxAllowedNoise
                        )
                    infoItem.bottomTipStr = ex


                }
                statusList.add(infoItem)
            } else {
                val infoItem = ExternalDeviceItemInfo(
                    R.drawable.ax_alarm_status_noise_icon,
                    R.string.ax_alarm_average_noise,
                    "$r3Noise" + "dBM"
                )
                if (null != r3AllowedNoise) {
                    // In this branch rxNoise is null, and the early return guarantees that r3Noise
                    // is not, so the non-null assertion holds.
                    val ex =
                        context.getFormatStringSafely(R.string.ax_alarm_average_noise_r3_tip, r3Noise!!, r3AllowedNoise
                        )
                    infoItem.bottomTipStr = ex
                }
                statusList.add(infoItem)
            }

        }
    }

    /**
     * Intruder video verification: only "on" shows as on, and any other non-null value shows off.
     */
    fun addVideoRecheckStatus(
        videoRecheckStatus: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null == videoRecheckStatus) {
            return
        }
        val status =
            context.getString(if ("on" == videoRecheckStatus) R.string.ax_alarm_status_on else R.string.ax_alarm_status_off)
        statusList.add(
            ExternalDeviceItemInfo(
                R.drawable.ax_alarm_intruder_verification_icon,
                R.string.ax_alarm_video_recheck,
                status
            )
        )
    }

    /**
     * AC power row. A null or empty value adds nothing; "connected" shows the normal text and
     * every other value shows disconnected.
     */
    fun addAcConnected(
        axConnected: String?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (axConnected.isNullOrEmpty()) {
            return
        }

        val infoItem = ExternalDeviceItemInfo(
            R.drawable.ax_alarm_external_power_status,
            R.string.ax_alarm_ac_connect,
            context.getString(
                if (axConnected == "connected") {
                    R.string.ax_alarm_internet_normal
                } else {
                    R.string.ax_alarm_internet_disconnect
                }
            ),
        )
        // statusColor 2 when connected and 3 otherwise, matching the text choice above.
        infoItem.statusColor = if (axConnected == "connected") 2 else 3
        statusList.add(infoItem)
    }

    /**
     * A clickable mute row is added only when support is explicitly true; false and null add
     * nothing.
     */
    fun addMuteVoice(
        context: Context,
        supportMuteVoice: Boolean?,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (supportMuteVoice == true) {
            statusList.add(
                ExternalDeviceItemInfo(
                    null,
                    R.string.ax_alarm_erasure_volume,
                    null
                ).apply {
                    // The row has no icon and no status; it drops its left margin, uses title
                    // color code 5 and accepts taps on its title.
                    isSupportLeftMargin = false
                    titleColor = 5
                    supportTileClick = true
                }
            )
        }
    }

    //带智能外置的喇叭
    fun addAlarmDeviceDescription(
        deviceId: String,
        deviceDescription: ExtDevStatusInfo.DeviceDescription,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
        kmpDeviceId: String
    ) {
        // Emits the function row for this description with the on text and no bottom line. Only
        // the three known addedFunction values produce it; other values skip straight to the
        // parent-device rows.
        when (deviceDescription.addedFunction) {
            "soundAlarm" -> {
                addSirenAlarmType(
                    false,
                    R.drawable.ax_alarm_audible_alarm,
                    R.string.ax_alarm_siren_sound_title,
                    context.getString(R.string.ax_alarm_status_on),
                    statusList
                )
            }
            "lampAlarm" -> {
                addSirenAlarmType(
                    false,
                    R.drawable.ax_alarm_light_alarm,
                    R.string.ax_alarm_siren_light_title,
                    context.getString(R.string.ax_alarm_status_on),
                    statusList
                )

            }
            "tamperInput" -> {
                addSirenAlarmType(
                    false,
                    R.drawable.ax_alarm_anti_tampering_alarm,
                    R.string.ax_alarm_siren_tamper_title,
                    context.getString(R.string.ax_alarm_status_on),
                    statusList
                )

            }
        }

        // Looks up the device by kmpDeviceId in the shared alarm store. If none is found, both
        // parent branches add nothing, and only the channel row follows.
        val device = AlarmMainKmpDependenciesProvider.provide().alarmStore.getDevice(kmpDeviceId)
        // The parent is the host itself when the host's serial equals parentDevID. The rows then
        // show the host device type and the host's name.
        if (device != null && device.deviceSerial == deviceDescription.parentDevID) {
            //主机信息
            addSirenAlarmType(
                false,
                null,
                R.string.ax_alarm_siren_main_device_type,
                context.getString(R.string.ax_alarm_device_type_alarmhost),
                statusList
            )
            addSirenAlarmType(
                false,
                null,
                R.string.ax_alarm_siren_main_device_name,
                device.name,
                statusList
            )

        } else {
            // Otherwise the parent is searched among the host's sub-devices by serial number. A
            // sub-device is converted with LegacySubDeviceMapper, and if the conversion returns
            // null no parent rows are added.
            device?.subDevices?.find {
                it.serialNumber == deviceDescription.parentDevID
            }?.let {
                LegacySubDeviceMapper.toExtDeviceInfo(deviceId, it)?.apply {
                    //一分八防区需要区别一分八防区和开关量输出
                    val mainTypeDesc = devType?.type?.first() ?: ""

                    // A keypad is recognized by comparing the first element of devType's type with
                    // the KeyPad entry. Failing that, subModuleType picks the eight-wired-zone or
                    // four-wired-output label, and otherwise that first element is shown as is.
                    val displayMainTypeDesc =
                        if (mainTypeDesc == ExtDevType.KeyPad.type.first()) {
                            context.getString(R.string.ax_alarm_device_type_keypad)
                        } else if (subModuleType == "eightWiredZone") {
                            context.getString(R.string.ax_alarm_device_type_eightwiredzone)
                        } else if (subModuleType == "fourWiredOutput") {
                            context.getString(R.string.ax_alarm_device_type_fourwiredoutput)
                        } else devType?.type?.first() ?: ""

                    addSirenAlarmType(
                        false,
                        null,
                        R.string.ax_alarm_siren_main_device_type,
                        displayMainTypeDesc,
                        statusList
                    )

                    addSirenAlarmType(
                        false,
                        null,
                        R.string.ax_alarm_siren_main_device_name,
                        name ?: "",
                        statusList
                    )
                }
            }
        }

        // Closes every block with the channel row, which is the only row here with a bottom line.
        // A null addedID shows as an empty string.
        addSirenAlarmType(
            true,
            null,
            R.string.kOSCVGChannel,
            "${deviceDescription.addedID ?: ""}",
            statusList
        )
    }

    /**
     * Always produces three blocks in a fixed order (sound, lamp, tamper), one per siren function,
     * whether or not the device reported each function.
     */
    fun addSirenDeviceDescription(
        deviceId: String,
        deviceDescriptionList: List<ExtDevStatusInfo.DeviceDescription>,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>,
        kmpDeviceId: String
    ) {
        // One holder per function; matching entries from the list are merged into them through
        // update.
        val defaultDescription = ExtDevStatusInfo.DeviceDescription()
        val lampAlarmDescription = ExtDevStatusInfo.DeviceDescription()
        val tamperIputDescription = ExtDevStatusInfo.DeviceDescription()

        // Entries are routed by addedFunction. Unknown functions are ignored, and several entries
        // for the same function are all applied to one holder in list order.
        deviceDescriptionList.forEach {
            when (it.addedFunction) {
                "soundAlarm" -> {
                    defaultDescription.update(it)
                }
                "lampAlarm" -> {
                    lampAlarmDescription.update(it)
                }
                "tamperInput" -> {
                    tamperIputDescription.update(it)
                }
                else -> {
                    //do nothing
                }
            }
        }

        // A function with no reported entry becomes a single off row with a bottom line. A
        // reported one expands into the full block from addAlarmDeviceDescription.
        if (defaultDescription.addedFunction == null) {
            addSirenAlarmType(
                true,
                R.drawable.ax_alarm_audible_alarm,
                R.string.ax_alarm_siren_sound_title,
                context.getString(R.string.ax_alarm_status_off),
                statusList
            )

        } else {
            addAlarmDeviceDescription(
                deviceId,
                defaultDescription,
                context,
                statusList,
                kmpDeviceId
            )
        }

        // Same off-row or full-block choice for the lamp alarm.
        if (lampAlarmDescription.addedFunction == null) {
            addSirenAlarmType(
                true,
                R.drawable.ax_alarm_light_alarm,
                R.string.ax_alarm_siren_light_title,
                context.getString(R.string.ax_alarm_status_off),
                statusList
            )

        } else {
            addAlarmDeviceDescription(
                deviceId,
                lampAlarmDescription,
                context,
                statusList,
                kmpDeviceId
            )
        }

        // Same off-row or full-block choice for the tamper input.
        if (tamperIputDescription.addedFunction == null) {
            addSirenAlarmType(
                true,
                R.drawable.ax_alarm_anti_tampering_alarm,
                R.string.ax_alarm_siren_tamper_title,
                context.getString(R.string.ax_alarm_status_off),
                statusList
            )

        } else {
            addAlarmDeviceDescription(
                deviceId,
                tamperIputDescription,
                context,
                statusList,
                kmpDeviceId
            )
        }
    }


    /**
     * Low-level row builder used by the siren blocks. Unlike most adders it always appends,
     * accepts a null icon and null text, and sets the bottom line explicitly.
     */
    fun addSirenAlarmType(
        isBottomLine: Boolean,//底部分割线
        iconResId: Int?,
        nameResId: Int,
        statusDesc: String?,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        val infoItem = ExternalDeviceItemInfo(iconResId, nameResId, statusDesc)
        infoItem.isBottomLine = isBottomLine
        statusList.add(infoItem)
    }

    /**
     * Builds a separate list of sub-sensor rows (CO, then smoke, then heat) and hands it to the
     * callback before returning. A null status skips that sensor, and if all three are null the
     * callback receives an empty list.
     */
    fun addCompositeDetectorStatus(
        context: Context,
        smokeSensorStatus: String?,
        heatSensorStatus: String?,
        coSensorStatus: String?,
        callback: (List<ExternalDeviceItemInfo>) -> Unit
    ) {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        var smokeStatus: String? = null
        var tmpStatus: String? = null
        var coStatus: String? = null
        //CO检测器状态 coSensorStatus：normal | notCalibrated | lifetimeLimit | fault
        var coSensorColor: Int = 1
        // CO: "normal" gives statusColor 3. "notCalibrated", "lifetimeLimit" and every
        // unrecognized value keep 1, and unrecognized values show the fault text.
        coSensorStatus?.let {
            coStatus = when (it) {
                "normal" -> {
                    coSensorColor = 3
                    context.getString(R.string.ax_alarm_status_normal)
                }
                "notCalibrated" -> context.getString(R.string.ax_alarm_not_calibrated_name)
                "lifetimeLimit" -> context.getString(R.string.ax_alarm_lifetime_limit_name)
                else -> context.getString(R.string.ax_alarm_fault)
            }
            val coSensorItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_icon_co_sensor,
                R.string.ax_alarm_co_sensor_status_name,
                coStatus ?: ""
            )
            coSensorItem.statusColor = coSensorColor
            statusList.add(coSensorItem)
        }

        //烟感测器状态smokeSensorStatus：normal | mazePollution | fault
        var smokeColor: Int = 1
        // Smoke: "normal" gives 3; "mazePollution" and any other value keep 1, and values other
        // than those two show the fault text.
        smokeSensorStatus?.let {
            smokeStatus = when (it) {
                "normal" -> {
                    smokeColor = 3
                    context.getString(R.string.ax_alarm_status_normal)
                }
                "mazePollution" -> context.getString(R.string.ax_alarm_maze_pollution_name)
                else -> context.getString(R.string.ax_alarm_fault)
            }
            val smokeItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_icon_smoke_sensor,
                R.string.ax_alarm_smoke_sensor_status_name,
                smokeStatus ?: ""
            )
            smokeItem.statusColor = smokeColor
            statusList.add(smokeItem)
        }

        //温感测器状态heatSensorStatus：normal |fault
        var tmpColor: Int = 3
        // Heat uses the opposite default: the color starts at 3 and only a value other than
        // "normal" lowers it to 1, with the fault text.
        heatSensorStatus?.let {
            tmpStatus = when (it) {
                "normal" -> {
                    context.getString(R.string.ax_alarm_status_normal)
                }
                else -> {
                    tmpColor = 1
                    context.getString(R.string.ax_alarm_fault)
                }
            }
            val heatItem = ExternalDeviceItemInfo(
                R.drawable.ax_alarm_icon_temperature_sensor,
                R.string.ax_alarm_heat_sensor_status_name,
                tmpStatus ?: ""
            )
            heatItem.statusColor = tmpColor
            statusList.add(heatItem)
        }
        callback.invoke(statusList)
    }

    /**
     * Main power: true shows the normal text and false shows the break text; null adds nothing and
     * no statusColor is set.
     */
    fun addMainPower(
        mainPowerSupply: Boolean?,
        context: Context,
        statusList: MutableList<ExternalDeviceItemInfo>
    ) {
        if (null != mainPowerSupply) {
            val status =
                if (mainPowerSupply) {
                    context.getString(R.string.ax_alarm_internet_normal)
                } else {
                    context.getString(R.string.ax_alarm_internet_break)
                }
            statusList.add(
                ExternalDeviceItemInfo(
                    R.drawable.axion2_title_list_power_supply,
                    R.string.ax_alarm_main_power,
                    status
                )
            )
        }
    }

}
