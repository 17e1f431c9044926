/*
 * Turns one sub-device's upgrade record into the flags, texts and drawable ids that an upgrade
 * list row needs. The upgrade gate is computed twice over the same rules: checkUpgradeStatus
 * builds localized reasons and must run inside composition because it reads string resources,
 * while the non-composable canUpgrade feeds the show* visibility flags. deviceIconRes resolves the
 * device image through a chain: first a resolver-provided image name, then hard-coded model
 * prefixes, then the detector type split by wired or wireless, and last a per-module-type default.
 * Drawables are looked up by name through ExtDeviceModelImageResolver with the held Context, and a
 * missing drawable mostly becomes 0. Every property recomputes from the device on each read;
 * nothing is cached.
 */
package hik.common.os.alarm.ui.subdeviceupgrade

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import hik.common.os.alarm.util.ExtDeviceModelImageResolver
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceModuleType
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceSignalType
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeInfo
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeStatus
import hik.common.os.localizablemanagement.R

/**
 * Wraps one SubDeviceUpgradeInfo. The Context is used only for looking up drawables by name. All
 * localized text comes from stringResource, so the composable members can only be read during
 * composition.
 */
class SubDeviceUpgradeState(
    private val device: SubDeviceUpgradeInfo,
    private val context: Context
) {
    /**
     * Outcome of the upgrade gate. reason is empty for Success. For Failure it is the reasons
     * joined with a full-width semicolon, so two reasons read as one line such as "A；B".
     */
    sealed class UpgradeCheckResult(val reason: String = "") {
        object Success : UpgradeCheckResult("")
        data class Failure(val failReasons: List<String>) : UpgradeCheckResult(failReasons.joinToString("；"))
    }

    /**
     * Collects every reason that blocks an upgrade, except that an offline device returns at once
     * with only the offline reason. It is composable only because stringResource needs a
     * composition. hasUpgradeFailure applies the same rules without building text, so any change
     * to a threshold or exemption here must be made there too.
     */
    @Composable
    fun checkUpgradeStatus(): UpgradeCheckResult {
        val failReasons = mutableListOf<String>()

        // Case is ignored, so "ONLINE" also passes. For example, an offline device that also has a
        // low battery gets only the offline reason.
        if (!device.onlineStatus.equals("online", ignoreCase = true)) {
            failReasons.add(stringResource(R.string.ax_alarm_the_device_not_online))
            return UpgradeCheckResult.Failure(failReasons)
        }

        // An empty target, or a target equal to the current version, means there is nothing to
        // install. This reason is added without returning, so the later checks can still add
        // theirs.
        if (device.targetVersion.isEmpty() || device.targetVersion == device.currentVersion) {
            failReasons.add(stringResource(R.string.ax_alarm_upgrade_no_available_firmware_msg))
        }

        if (device.isViaRepeater) {
            failReasons.add(stringResource(R.string.ax_alarm_upgrade_cant_upgrade_via_repeater_msg))
        }

        // These flags exempt devices from the battery and signal checks below. Remote controls,
        // wired devices and a current version containing "0.0.0" skip both checks. Devices with
        // powerSupplySource exactly "DC12V" or "AC220V" (case-sensitive) skip only the battery
        // check. Panic buttons of type "portable" or "poratble" skip only the signal check.
        val isRemoteControl = device.moduleType == SubDeviceModuleType.RemoteCtrl
        val isWired = device.accessAttrib.equals("wired", ignoreCase = true)
        val isNullHardware = device.currentVersion.contains("0.0.0")
        val isPowerSupply = device.powerSupplySource == "DC12V" || device.powerSupplySource == "AC220V"
        val isCallButton = device.panicButtonType.equals("portable", ignoreCase = true) ||
                device.panicButtonType.equals("poratble", ignoreCase = true)

        // A null battery value counts as not low, so a device with no reading never fails this
        // check. Example: a wireless battery detector at 40 fails, and the message gets "{1}"
        // replaced by 50; at exactly 50 it passes.
        val requiredPower = 50
        val isPowerLow = device.batteryValue?.let { it < requiredPower } ?: false
        if (!isRemoteControl && !isWired && !isNullHardware && !isPowerSupply && isPowerLow) {
            failReasons.add(stringResource(R.string.ax_alarm_upgrade_cant_upgrade_battery_low_msg).replace("{1}", requiredPower.toString()))
        }

        // A null signal value skips this check entirely. Example: a wireless detector with signal
        // 90 passes on R3, whose threshold is 80. On RX it fails, because the threshold is 100,
        // and the message gets "{1}" replaced by 100.
        if (!isRemoteControl && !isWired && !isNullHardware && !isCallButton) {
            device.signalValue?.let {
                // The when is used as a value, so the compiler requires a branch for every
                // SubDeviceSignalType. A new type will not build until it gets a threshold here
                // and in hasUpgradeFailure.
                val requiredSignal = when (device.signalType) {
                    SubDeviceSignalType.R3 -> 80
                    SubDeviceSignalType.RX -> 100
                }
                if (it < requiredSignal) {
                    failReasons.add(stringResource(R.string.ax_alarm_upgrade_cant_upgrade_signal_low_msg).replace("{1}", requiredSignal.toString()))
                }
            }
        }

        // distinct collapses repeated reason texts before they are joined into reason.
        return if (failReasons.isEmpty()) {
            UpgradeCheckResult.Success
        } else {
            UpgradeCheckResult.Failure(failReasons.distinct())
        }
    }

    // Same checks as checkUpgradeStatus, without building the reason texts.
    private fun hasUpgradeFailure(): Boolean {
        // Offline is folded in with the version and repeater checks. Only the yes/no answer
        // matters here, so checking them together gives the same outcome as the early return
        // above.
        if (device.targetVersion.isEmpty() || device.targetVersion == device.currentVersion ||
            device.isViaRepeater || !device.onlineStatus.equals("online", ignoreCase = true)
        ) {
            return true
        }

        val isRemoteControl = device.moduleType == SubDeviceModuleType.RemoteCtrl
        val isWired = device.accessAttrib.equals("wired", ignoreCase = true)
        val isNullHardware = device.currentVersion.contains("0.0.0")
        val isPowerSupply = device.powerSupplySource == "DC12V" || device.powerSupplySource == "AC220V"
        val isCallButton = device.panicButtonType.equals("portable", ignoreCase = true) ||
                device.panicButtonType.equals("poratble", ignoreCase = true)

        val batteryValue = device.batteryValue
        if (!isRemoteControl && !isWired && !isNullHardware && !isPowerSupply &&
            batteryValue != null && batteryValue < 50
        ) {
            return true
        }

        if (!isRemoteControl && !isWired && !isNullHardware && !isCallButton) {
            // Reaching this line means every earlier check passed, so a missing signal reading
            // leaves the device able to upgrade.
            val signalValue = device.signalValue ?: return false
            return when (device.signalType) {
                SubDeviceSignalType.R3 -> signalValue < 80
                SubDeviceSignalType.RX -> signalValue < 100
            }
        }
        return false
    }

    /**
     * Not composable, so it can be read outside composition. It is true exactly when
     * checkUpgradeStatus would return Success.
     */
    val canUpgrade: Boolean
        get() = !hasUpgradeFailure()

    /**
     * Reruns the whole check, including its string lookups, on every read. unableToUpgradeReason
     * reads it again, so it runs a second time there.
     */
    @get:Composable
    val upgradeCheckResult: UpgradeCheckResult
        get() = checkUpgradeStatus()

    /**
     * Empty when the device can upgrade, since Success carries an empty reason.
     */
    @get:Composable
    val unableToUpgradeReason: String
        get() = upgradeCheckResult.reason

    val isUpgradeSuccess: Boolean
        get() = device.upgradeStatus == SubDeviceUpgradeStatus.Success

    val isUpgradeFailed: Boolean
        get() = device.upgradeStatus == SubDeviceUpgradeStatus.Failed

    /**
     * Once the upgrade has succeeded, the whole action area is hidden, so neither button below can
     * show.
     */
    val showActionArea: Boolean
        get() = !isUpgradeSuccess

    val showUpgradingIndicator: Boolean
        get() = device.upgradeStatus.isUpgrading

    /**
     * The upgrade and help buttons are never shown together. Both need the action area and no
     * upgrading indicator, and they split on canUpgrade.
     */
    val showUpgradeButton: Boolean
        get() = showActionArea && !showUpgradingIndicator && canUpgrade

    val showHelpButton: Boolean
        get() = showActionArea && !showUpgradingIndicator && !canUpgrade

    /**
     * A "miss" battery status shows the icon even without a battery value; batteryIconRes then
     * draws the deficiency image for it.
     */
    val showBatteryIcon: Boolean
        get() = device.batteryOnlineStatus.equals("miss", ignoreCase = true) || device.batteryValue != null

    /**
     * signalIntensityLevel decides whether the icon shows and which one. signalValue only feeds
     * the upgrade check.
     */
    val showSignalIcon: Boolean
        get() = device.signalIntensityLevel != null

    /**
     * The status icons and the unable-to-upgrade text both require a device that has neither
     * succeeded nor failed, and they split on canUpgrade, so at most one of them appears.
     */
    val showStatusIcons: Boolean
        get() = !isUpgradeSuccess &&
                !isUpgradeFailed &&
                canUpgrade &&
                (showSignalIcon || showBatteryIcon)

    val showUnableToUpgradeText: Boolean
        get() = !isUpgradeSuccess && !isUpgradeFailed && !canUpgrade

    /**
     * Branch order matters. Pending shows nothing even when progress is above zero. Otherwise a
     * positive progress such as 35 shows "35%". A succeeded device still reporting 0 shows "100%".
     * Every other case is empty.
     */
    val upgradeProgressText: String
        get() = when {
            device.upgradeStatus == SubDeviceUpgradeStatus.Pending -> ""
            device.progress > 0 -> "${device.progress}%"
            device.upgradeStatus == SubDeviceUpgradeStatus.Success -> "100%"
            else -> ""
        }

    /**
     * Only Success and Failed get a label; any other status yields an empty string.
     */
    @get:Composable
    val upgradeStatusText: String
        get() = when (device.upgradeStatus) {
            SubDeviceUpgradeStatus.Success -> stringResource(R.string.hpp_device_upgrade_success_msg)
            SubDeviceUpgradeStatus.Failed -> stringResource(R.string.kOSCVGUpgradingFailed)
            else -> ""
        }

    /**
     * Returns the same text as upgradeStatusText, read through a string template.
     */
    @get:Composable
    val upgradeStatusTipText: String
        get() = "$upgradeStatusText"

    /**
     * Prefers the device's own failure text. It falls back to the generic failed label when that
     * text is null, empty or only whitespace.
     */
    @get:Composable
    val upgradeFailureReason: String
        get() = device.upgradeFailReason
            .takeUnless { it.isNullOrBlank() }
            ?: stringResource(R.string.kOSCVGUpgradingFailed)

    /**
     * A "miss" battery status or a null value both give the deficiency image before charging is
     * looked at. A name the resolver cannot find yields 0 in every branch.
     */
    @get:DrawableRes
    val batteryIconRes: Int
        get() {
            val batteryValue = device.batteryValue
            if (device.batteryOnlineStatus.equals("miss", ignoreCase = true)) {
                return drawableIdByName("axeco_list_battery_deficiency") ?: 0
            }
            if (batteryValue == null) {
                return drawableIdByName("axeco_list_battery_deficiency") ?: 0
            }
            return when {
                // While charging, a value from 0 to 20 gives the red charging image and any other
                // value the green one. The level bands below are then skipped.
                device.batteryChargeStatus.equals("charging", ignoreCase = true) -> {
                    if (batteryValue in 0..20) {
                        drawableIdByName("axeco_list_battery_charging_red") ?: 0
                    } else {
                        drawableIdByName("axeco_list_battery_charging_green") ?: 0
                    }
                }
                // Bands are tested from the top, so each branch covers the range down to the next
                // threshold plus one. For example, 45 falls through to the "> 40" branch and gives
                // "axeco_list_battery_60"; 0 or below gives deficiency.
                batteryValue > 80 -> drawableIdByName("axeco_list_battery_100") ?: 0
                batteryValue > 60 -> drawableIdByName("axeco_list_battery_80") ?: 0
                batteryValue > 40 -> drawableIdByName("axeco_list_battery_60") ?: 0
                batteryValue > 20 -> drawableIdByName("axeco_list_battery_40") ?: 0
                batteryValue > 0 -> drawableIdByName("axeco_list_battery_20") ?: 0
                else -> drawableIdByName("axeco_list_battery_deficiency") ?: 0
            }
        }

    @get:DrawableRes
    val signalIconRes: Int
        get() = when (device.signalIntensityLevel) {
            // Levels of 0 or less use the disconnect icon; null and any level above 4 use the full
            // icon. Null never reaches the screen because showSignalIcon is false then.
            in Int.MIN_VALUE..0 -> drawableIdByName("axeco_list_signal_disconnect") ?: 0
            1 -> drawableIdByName("axeco_list_signal_strength_1") ?: 0
            2 -> drawableIdByName("axeco_list_signal_strength_2") ?: 0
            3 -> drawableIdByName("axeco_list_signal_strength_3") ?: 0
            4 -> drawableIdByName("axeco_list_signal_strength_4") ?: 0
            else -> drawableIdByName("axeco_list_signal_strength_full") ?: 0
        }

    /**
     * Maps the device's tip code to a message plus two colors. Codes other than 40 and 50 give
     * null, meaning no tip is shown.
     */
    @get:Composable
    val tipTriple: Triple<String, Color, Color>?
        get() = when (device.tipType.code) {
            40 -> Triple(
                stringResource(R.string.ax_alarm_upgrade_advice_upgrade_msg),
                Color(0xFFFFF2E6),
                Color(0xFFFF7D00)
            )
            50 -> Triple(
                stringResource(R.string.ax_alarm_upgrade_soon_upgrade_msg),
                Color(0xFFFFEBEE),
                Color(0xFFF44336)
            )
            else -> null
        }

    /**
     * Uses the normalized detector type and picks the wired or wireless table by accessAttrib.
     * Both tables end in a catch-all, so this returns null only when the type is empty;
     * deviceIconRes then moves on to moduleFallbackIconRes.
     */
    @DrawableRes
    private fun detectorIconResOrNull(): Int? {
        val rawDetectorType = normalizedDetectorType()
        if (rawDetectorType.isEmpty()) return null

        return if (device.accessAttrib.equals("wired", ignoreCase = true)) {
            wiredDetectorIconRes(rawDetectorType)
        } else {
            wirelessDetectorIconRes(rawDetectorType)
        }
    }

    /**
     * Returns null when the resolver finds no drawable. Most callers turn that into 0 with ?:, but
     * jsonModelIconResOrNull keeps null so the icon chain can continue.
     */
    private fun drawableIdByName(name: String): Int? {
        return ExtDeviceModelImageResolver.drawableId(name, context)
    }

    /**
     * Matches the upper-cased model against prefixes from top to bottom, so specific prefixes must
     * stay above shorter ones that also match. For example, "DS-PDMCX", "DS-PDMCS" and "DS-PDMCK"
     * come before "DS-PDMC", "DS-PDWL-E" before "DS-PDWL", and the country "DS-PSP1-" variants
     * before "DS-PSP1". A matched prefix whose drawable is missing returns 0, not null, which
     * still stops the chain in deviceIconRes.
     */
    @DrawableRes
    private fun modelIconResOrNull(): Int? {
        val model = normalizedModel()
        if (model.isEmpty()) return null

        return when {
            model.startsWith("DS-PD121") -> drawableIdByName("door_detector_list_axalarm") ?: 0
            model.startsWith("DS-PD2101") -> drawableIdByName("ax2_pd2101_door_detector_list") ?: 0
            model.startsWith("DS-PDMCX") -> drawableIdByName("axiom2_device_list_pdmcx_gate") ?: 0
            model.startsWith("DS-PDMCS") -> drawableIdByName("axiom2_detector_slim_list_img") ?: 0
            // The model is upper-cased, so "(B)" matches whatever the input case. For example,
            // "ds-pdmck-eg2(b)" becomes "DS-PDMCK-EG2(B)" and picks the B shock image.
            model.startsWith("DS-PDMCK") -> {
                if (model.contains("(B)")) {
                    drawableIdByName("ax2_detector_mc_shock_b_list") ?: 0
                } else {
                    drawableIdByName("axiom2_detector_mc_shock_list") ?: 0
                }
            }
            model.startsWith("DS-PDMC") -> drawableIdByName("axiom2_detector_mc_list_img") ?: 0
            model.startsWith("DS-PISCK") -> drawableIdByName("ax2_detector_mc_shock_b_list") ?: 0
            model.startsWith("DS-PDWL-E") -> drawableIdByName("img_device_list_waterleak") ?: 0
            model.startsWith("DS-PDWL") -> drawableIdByName("axiom2_detector_pdeb_list_img") ?: 0
            model.startsWith("DS-PDEBP1") -> drawableIdByName("axiom2_detector_single_pb_list_img") ?: 0
            model.startsWith("DS-PDEBP2") -> drawableIdByName("axiom2_detector_eb_double_list_img") ?: 0
            model.startsWith("DS-PDEB2") -> drawableIdByName("axiom2_detector_pdeb_list_img") ?: 0
            model.startsWith("DS-PDEB1") -> drawableIdByName("axiom2_detector_pdeb_list_img") ?: 0
            model.startsWith("DS-PDBG8") -> drawableIdByName("axiom2_detector_r3_bg_list") ?: 0
            model.startsWith("DS-PDSMK-S") -> drawableIdByName("axiom2_detector_rx_smoke_list") ?: 0
            model.startsWith("DS-PDSMK-E") -> drawableIdByName("axiom2_device_list_r3_smoke_detectorx") ?: 0
            model.startsWith("DS-PDTPH") -> drawableIdByName("axiom2_device_list_pdtph") ?: 0
            model.startsWith("DS-PDCL12") -> drawableIdByName("axiom2_device_list_pdcl12") ?: 0
            // These four models are compared by full name, not by prefix, so a model with any
            // extra suffix does not match here.
            model == "DS-PDC10DM-EG2-WE" || model == "DS-PDC10AM-EG2-WE" ||
                model == "DS-PDC10DM-EG2-WB" || model == "DS-PDC10AM-EG2-WB" ->
                drawableIdByName("axiom2_device_list_dtam_curtain_detector") ?: 0
            model.startsWith("DS-PD1301") -> drawableIdByName("ax2_pd1301_pircam_detector_list") ?: 0
            model.startsWith("DS-PDPC18") -> drawableIdByName("ax2_180_pircam_list_img") ?: 0
            model.startsWith("DS-PDPC12") || model.startsWith("DS-PDPC12PF") || model.startsWith("DS-PDPC12P") ->
                drawableIdByName("axiom2_detector_pir_cam_list_img") ?: 0
            model.startsWith("DS-PICAM") -> drawableIdByName("axiom2_detector_pir_cam_list_img") ?: 0
            model.startsWith("DS-PD1101") -> drawableIdByName("ax2_pd1101_pir_detector_list") ?: 0
            model.startsWith("DS-PDPG12") -> drawableIdByName("axiom2_detector_pirbg_list_img") ?: 0
            model.startsWith("DS-PDD12") -> drawableIdByName("ax2_double_pir_list_img") ?: 0
            model.startsWith("DS-PDC15") || model.startsWith("DS-PDP15") || model.startsWith("DS-PIPIR") ||
                model.startsWith("DS-PD111") || model.startsWith("DS-PD201P10") ->
                drawableIdByName("ax_alarm_pir_detector_list") ?: 0
            // "DS-PI" catches any remaining model with that prefix, so the longer "DS-PI..."
            // prefixes above win only because they are tested first.
            model.startsWith("DS-PI") -> drawableIdByName("axiom2_pir_detector_list_img") ?: 0
            model.startsWith("DS-PS110") -> drawableIdByName("ax_alarm_sounder_internal_list") ?: 0
            // The color is lower-cased before matching, and a null or unknown color gives the red
            // image. The trailing ?: 0 applies to all three branches.
            model.startsWith("DS-PS1-E") -> when (device.color?.lowercase()) {
                "blue" -> drawableIdByName("img_device_list_outdoor_alarm_blue")
                "orange" -> drawableIdByName("img_device_list_outdoor_alarm_orange")
                else -> drawableIdByName("img_device_list_outdoor_alarm_red")
            } ?: 0
            model.startsWith("DS-PS1-II") -> drawableIdByName("ax_alarm_img_device_list_intercom_alarm") ?: 0
            // Tested after "DS-PS1-II", which also starts with "DS-PS1-I".
            model.startsWith("DS-PS1-I") -> drawableIdByName("axiom2_siren_indoor_list_img") ?: 0
            model.startsWith("DS-PS1-B") || model.startsWith("DS-PS1-R") ->
                drawableIdByName("img_device_list_wired_siren") ?: 0
            model.startsWith("DS-PC111") -> drawableIdByName("ax_alarm_keypad_list") ?: 0
            model.startsWith("DS-PC120") -> drawableIdByName("ax_alarm_keyforb_list") ?: 0
            model.startsWith("DS-PKF201") -> drawableIdByName("ax_alarm_keyforb_list") ?: 0
            model.startsWith("DS-PKF401") -> drawableIdByName("img_device_list_remote_control_30") ?: 0
            model.startsWith("DS-PKF1") || model.startsWith("DS-PIRE") -> drawableIdByName("axiom2_remote_ctrl_list_img") ?: 0
            model.startsWith("DS-PK1-E") -> drawableIdByName("img_device_list_touch_alarm_keypad") ?: 0
            model.startsWith("DS-PK1-LT") -> drawableIdByName("ax2_keypad_pk1_lt_list_img") ?: 0
            model.startsWith("DS-PK1-LRT") -> drawableIdByName("img_device_list_wired_keyboard") ?: 0
            model.startsWith("DS-PK201B") -> drawableIdByName("ax_alarm_keypad_list") ?: 0
            model.startsWith("DS-PK501LTM") -> drawableIdByName("ax_alarm_device_list_wired_touch_keypad") ?: 0
            // Only "black" picks the black image; null or any other color gives the white one.
            model.startsWith("DS-PK670") -> when (device.color?.lowercase()) {
                "black" -> drawableIdByName("img_device_list_black_bus_touch_screen_keypad") ?: 0
                else -> drawableIdByName("img_device_list_white_bus_touch_screen_keypad") ?: 0
            }
            // Models containing "(B)" get the B repeater image; all others get the plain repeater
            // image. The card reader branch below follows the same split.
            model.startsWith("DS-PR1") -> {
                if (model.contains("(B)")) {
                    drawableIdByName("ax2_repeater_b_list_img") ?: 0
                } else {
                    drawableIdByName("img_device_list_repeater") ?: 0
                }
            }
            model.startsWith("DS-PT1") -> {
                if (model.contains("(B)")) {
                    drawableIdByName("ax2_cardreader_b_list_img") ?: 0
                } else {
                    drawableIdByName("img_device_list_card_reader") ?: 0
                }
            }
            model.startsWith("DS-PR501") -> drawableIdByName("ax_alarm_device_list_wired_receiver_input_output") ?: 0
            model.startsWith("DS-PM501Z8T4") -> drawableIdByName("ax_alarm_device_list_wired_receiver_input_output") ?: 0
            model.startsWith("DS-PM1-RC") || model.startsWith("DS-PM1-RT") -> drawableIdByName("list_receiver") ?: 0
            model.startsWith("DS-PM1-I16O2") -> drawableIdByName("img_device_list_mu_transmitter") ?: 0
            model.startsWith("DS-PM1-I8O2") -> drawableIdByName("img_device_list_input_wireless_module") ?: 0
            // Within "DS-PM1-I1", a model ending "-WB" gets the 433 image and any other ending the
            // 868 image.
            model.startsWith("DS-PM1-I1") -> {
                if (model.endsWith("-WB")) {
                    drawableIdByName("axiom2_device_list_transmitter433") ?: 0
                } else {
                    drawableIdByName("axiom2_device_list_transmitter868") ?: 0
                }
            }
            model.startsWith("DS-PM1-O8") || model.startsWith("DS-PM1-O2") ->
                drawableIdByName("img_device_list_wireless_output") ?: 0
            model.startsWith("DS-PM1-O4H") -> drawableIdByName("list_output_module_high_power") ?: 0
            model.startsWith("DS-PM1-O4L") -> drawableIdByName("list_output_module_low_power") ?: 0
            model.startsWith("DS-PSP1-EU") -> drawableIdByName("ax2_smart_plug_eu_list_img") ?: 0
            model.startsWith("DS-PSP1-AU") -> drawableIdByName("ax2_smart_plug_au_list_img") ?: 0
            model.startsWith("DS-PSP1-US") -> drawableIdByName("ax2_smart_plug_us_list_img") ?: 0
            model.startsWith("DS-PSP1-IT") -> drawableIdByName("ax2_smart_plug_it_list_img") ?: 0
            model.startsWith("DS-PSP1-UK") -> drawableIdByName("ax2_smart_plug_uk_list_img") ?: 0
            model.startsWith("DS-PSP1") -> drawableIdByName("ax2_smart_plug_list_img") ?: 0
            else -> null
        }
    }

    /**
     * Keys are lower-case because normalizedDetectorType lower-cases its result. Unknown types
     * fall back to the PIR list image, so this never returns null.
     */
    @DrawableRes
    private fun wiredDetectorIconRes(detectorType: String): Int = when (detectorType) {
        "ipcdetector" -> drawableIdByName("ax2_device_type_ipc_zone_list") ?: 0
        "electronicfencedetector" -> drawableIdByName("img_message_list_electronic_fence") ?: 0
        "accesscontroldetector" -> drawableIdByName("ax_alarm_accesscontrol_list") ?: 0
        "heatdetector" -> drawableIdByName("axiom2_device_list_heat_detecto") ?: 0
        "panicbutton", "panicbuttondetection" -> drawableIdByName("axiom2_detector_single_pb_list_img") ?: 0
        "wirelessmagnetshockdetector", "compoundmagneticcontactdetection", "wirelessexternalmagnetdetector",
        "slimmagneticcontactdetector", "singleinfrareddetector", "magnetshockdetector", "magneticcontact",
        "slimmagneticcontact", "magneticcontactdetection" -> drawableIdByName("door_detector_list_axalarm") ?: 0
        "doublepircamdetector", "pircamdetector", "pircam", "wireless180panoramicdetector", "doublepircam" ->
            drawableIdByName("axiom2_detector_pir_cam_list_img") ?: 0
        "twoinonefiredetector", "wirelesssmokedetector", "threeinonefiredetector", "compositesmokedetector",
        "smokedetector" -> drawableIdByName("axiom2_detector_rx_smoke_list") ?: 0
        "wirelesstemperaturehumiditydetector", "humiditydetector", "temperaturedetector", "wirelessheatdetector" ->
            drawableIdByName("axiom2_device_list_pdtph") ?: 0
        "waterleakdetector", "waterdetector" -> drawableIdByName("img_device_list_waterleak") ?: 0
        "wirelesscodetector", "combustiblegasdetector" -> drawableIdByName("axiom2_device_list_co_detector") ?: 0
        else -> drawableIdByName("ax_alarm_pir_detector_list") ?: 0
    }

    /**
     * Wireless mapping of the same keys, with several types mapped differently. For example,
     * "magnetshockdetector" gives the MC shock image here but the door image when wired, and
     * "wireless180panoramicdetector" gets the 180 image here.
     */
    @DrawableRes
    private fun wirelessDetectorIconRes(detectorType: String): Int = when (detectorType) {
        "ipcdetector" -> drawableIdByName("ax2_device_type_ipc_zone_list") ?: 0
        "electronicfencedetector" -> drawableIdByName("img_message_list_electronic_fence") ?: 0
        "accesscontroldetector" -> drawableIdByName("ax_alarm_accesscontrol_list") ?: 0
        "pdbg8detection" -> drawableIdByName("axiom2_detector_r3_bg_list") ?: 0
        "wireless180panoramicdetector" -> drawableIdByName("ax2_180_pircam_list_img") ?: 0
        "panicbutton", "panicbuttondetection" -> drawableIdByName("axiom2_detector_single_pb_list_img") ?: 0
        "wirelessmagnetshockdetector", "mcshockdetection", "magnetshockdetector" ->
            drawableIdByName("axiom2_detector_mc_shock_list") ?: 0
        "compoundmagneticcontactdetection", "wirelessexternalmagnetdetector", "magneticcontact", "magneticcontactdetection" ->
            drawableIdByName("axiom2_detector_mc_list_img") ?: 0
        "wirelessoutdoordetector", "wirelesstritechdetector" -> drawableIdByName("axiom2_device_list_outdoor") ?: 0
        "doublepircamdetector", "pircamdetector", "pircam", "doublepircam" -> drawableIdByName("axiom2_detector_pir_cam_list_img") ?: 0
        "twoinonefiredetector", "wirelesssmokedetector", "threeinonefiredetector", "compositesmokedetector", "smokedetector" ->
            drawableIdByName("axiom2_detector_rx_smoke_list") ?: 0
        "tripletechnologypirdetector", "dualtechnologypirdetector", "passiveinfrareddetector" -> drawableIdByName("axiom2_pir_detector_list_img") ?: 0
        "slimmagneticcontactdetector", "slimmagneticcontact" -> drawableIdByName("axiom2_detector_slim_list_img") ?: 0
        "wirelesstemperaturehumiditydetector", "humiditydetector", "temperaturedetector" -> drawableIdByName("axiom2_device_list_pdtph") ?: 0
        "waterleakdetector", "waterdetector" -> drawableIdByName("img_device_list_waterleak") ?: 0
        "heatdetector", "wirelessheatdetector" -> drawableIdByName("axiom2_device_list_heat_detecto") ?: 0
        "wirelesscodetector", "combustiblegasdetector" -> drawableIdByName("axiom2_device_list_co_detector") ?: 0
        else -> drawableIdByName("ax_alarm_pir_detector_list") ?: 0
    }

    /**
     * Last step of deviceIconRes, and the only one that always yields a value. The when has no
     * else, so every SubDeviceModuleType needs a branch. Several branches repeat prefix rules from
     * modelIconResOrNull and should be kept in step with it.
     */
    @DrawableRes
    private fun moduleFallbackIconRes(): Int {
        val model = normalizedModel()
        return when (device.moduleType) {
            SubDeviceModuleType.Detector -> drawableIdByName("ax_alarm_pir_detector_list") ?: 0
            SubDeviceModuleType.PanicButton -> drawableIdByName("axiom2_detector_single_pb_list_img") ?: 0
            SubDeviceModuleType.Repeater -> {
                if (model.contains("(B)")) {
                    drawableIdByName("ax2_repeater_b_list_img") ?: 0
                } else {
                    drawableIdByName("img_device_list_repeater") ?: 0
                }
            }
            SubDeviceModuleType.CardReader -> {
                if (model.contains("(B)")) {
                    drawableIdByName("ax2_cardreader_b_list_img") ?: 0
                } else {
                    drawableIdByName("img_device_list_card_reader") ?: 0
                }
            }
            // An extension model matching none of these prefixes gets the wireless input module
            // image.
            SubDeviceModuleType.ExtensionModule -> when {
                model.startsWith("DS-PR501") -> drawableIdByName("ax_alarm_device_list_wired_receiver_input_output") ?: 0
                model.startsWith("DS-PM501Z8T4") -> drawableIdByName("ax_alarm_device_list_wired_receiver_input_output") ?: 0
                model.startsWith("DS-PM1-RC") || model.startsWith("DS-PM1-RT") -> drawableIdByName("list_receiver") ?: 0
                model.startsWith("DS-PM1-I8O2") -> drawableIdByName("img_device_list_input_wireless_module") ?: 0
                model.startsWith("DS-PM1-O4L") -> drawableIdByName("list_output_module_low_power") ?: 0
                model.startsWith("DS-PM1-O4H") -> drawableIdByName("list_output_module_high_power") ?: 0
                else -> drawableIdByName("img_device_list_input_wireless_module") ?: 0
            }
            // "DS-PM1-I16O2" is tested before the "-WB" ending, so it never reaches the 433/868
            // split.
            SubDeviceModuleType.Transmitter -> when {
                model.startsWith("DS-PM1-I16O2") -> drawableIdByName("img_device_list_mu_transmitter") ?: 0
                model.endsWith("-WB") -> drawableIdByName("axiom2_device_list_transmitter433") ?: 0
                else -> drawableIdByName("axiom2_device_list_transmitter868") ?: 0
            }
            // Country plug variants come before plain "DS-PSP1". Output models matching no prefix
            // get the relay module image.
            SubDeviceModuleType.OutputModule -> when {
                model.startsWith("DS-PSP1-EU") -> drawableIdByName("ax2_smart_plug_eu_list_img") ?: 0
                model.startsWith("DS-PSP1-AU") -> drawableIdByName("ax2_smart_plug_au_list_img") ?: 0
                model.startsWith("DS-PSP1-US") -> drawableIdByName("ax2_smart_plug_us_list_img") ?: 0
                model.startsWith("DS-PSP1-IT") -> drawableIdByName("ax2_smart_plug_it_list_img") ?: 0
                model.startsWith("DS-PSP1-UK") -> drawableIdByName("ax2_smart_plug_uk_list_img") ?: 0
                model.startsWith("DS-PSP1") -> drawableIdByName("ax2_smart_plug_list_img") ?: 0
                model.startsWith("DS-PM1-O8") || model.startsWith("DS-PM1-O2") ->
                    drawableIdByName("img_device_list_wireless_output") ?: 0
                else -> drawableIdByName("img_device_list_relay_module") ?: 0
            }
            SubDeviceModuleType.Relay -> drawableIdByName("ax2_wired_relay_list") ?: 0
            SubDeviceModuleType.IsolatorModule -> drawableIdByName("img_device_list_bus_isolator") ?: 0
            // "DS-PC111" and the broader "DS-PC" give the same keypad image. Keypads matching no
            // prefix get the touch keypad image.
            SubDeviceModuleType.Keypad -> when {
                model.startsWith("DS-PK1-LT") -> drawableIdByName("ax2_keypad_pk1_lt_list_img") ?: 0
                model.startsWith("DS-PK1-LRT") -> drawableIdByName("img_device_list_wired_keyboard") ?: 0
                model.startsWith("DS-PC111") -> drawableIdByName("ax_alarm_keypad_list") ?: 0
                model.startsWith("DS-PC") -> drawableIdByName("ax_alarm_keypad_list") ?: 0
                model.startsWith("DS-PK501LTM") -> drawableIdByName("ax_alarm_device_list_wired_touch_keypad") ?: 0
                else -> drawableIdByName("img_device_list_touch_alarm_keypad") ?: 0
            }
            SubDeviceModuleType.RemoteCtrl -> when {
                model.startsWith("DS-PC120") -> drawableIdByName("ax_alarm_keyforb_list") ?: 0
                model.startsWith("DS-PKF201") -> drawableIdByName("ax_alarm_keyforb_list") ?: 0
                else -> drawableIdByName("axiom2_remote_ctrl_list_img") ?: 0
            }
            // "DS-PS1-II" is tested before "DS-PS1-I", as in the model table. Sirens matching no
            // prefix get the generic siren image.
            SubDeviceModuleType.Siren -> when {
                model.startsWith("DS-PS110") -> drawableIdByName("ax_alarm_sounder_internal_list") ?: 0
                model.startsWith("DS-PS1-II") -> drawableIdByName("ax_alarm_img_device_list_intercom_alarm") ?: 0
                model.startsWith("DS-PS1-B") || model.startsWith("DS-PS1-R") ->
                    drawableIdByName("img_device_list_wired_siren") ?: 0
                model.startsWith("DS-PS1-E") -> when (device.color?.lowercase()) {
                    "blue" -> drawableIdByName("img_device_list_outdoor_alarm_blue")
                    "orange" -> drawableIdByName("img_device_list_outdoor_alarm_orange")
                    else -> drawableIdByName("img_device_list_outdoor_alarm_red")
                } ?: 0
                model.startsWith("DS-PS1-I") -> drawableIdByName("axiom2_siren_indoor_list_img") ?: 0
                else -> drawableIdByName("ax_alarm_wirle_siren") ?: 0
            }
            SubDeviceModuleType.AccessControl -> drawableIdByName("ax_alarm_accesscontrol_list") ?: 0
            SubDeviceModuleType.PSUModule -> drawableIdByName("ax_alarm_device_list_psu") ?: 0
            SubDeviceModuleType.IPC -> drawableIdByName("ax2_device_type_ipc_zone_list") ?: 0
            SubDeviceModuleType.ElectronicFence -> drawableIdByName("img_message_list_electronic_fence") ?: 0
        }
    }

    /**
     * Tries four sources in order and stops at the first non-null one. Example: if the resolver
     * gives no image and the model matches no prefix, a detectorType of " SmokeDetector "
     * normalizes to "smokedetector" and gets the smoke image from the detector tables.
     */
    @get:DrawableRes
    val deviceIconRes: Int
        get() = jsonModelIconResOrNull()
            ?: modelIconResOrNull()
            ?: detectorIconResOrNull()
            ?: moduleFallbackIconRes()

    /**
     * Prefers the explicit detectorType, trimmed and lower-cased. Only Detector and PanicButton
     * modules fall back to deviceType, and a deviceType starting with "ds-" is skipped. An empty
     * result makes detectorIconResOrNull return null.
     */
    private fun normalizedDetectorType(): String {
        val detectorType = device.detectorType?.trim()?.lowercase().orEmpty()
        if (detectorType.isNotEmpty()) return detectorType

        if (device.moduleType == SubDeviceModuleType.Detector ||
            device.moduleType == SubDeviceModuleType.PanicButton
        ) {
            val fallbackType = device.deviceType.trim().lowercase()
            if (!fallbackType.startsWith("ds-")) return fallbackType
        }
        return ""
    }

    /**
     * Asks the resolver for a list image name from the model (or deviceType when the model is
     * blank), the color and the camera state. Both a null name and an id of 0 become null, so
     * deviceIconRes moves on to the model table.
     */
    @DrawableRes
    private fun jsonModelIconResOrNull(): Int? {
        val listImgName = ExtDeviceModelImageResolver.listImageName(
            device.model.ifBlank { device.deviceType },
            device.color,
            device.cameraConnected,
            context
        ) ?: return null

        return drawableIdByName(listImgName)?.takeIf { it != 0 }
    }

    /**
     * Shared by the model table and the module fallback. Upper-casing makes the "DS-" prefix,
     * "(B)" and "-WB" checks independent of input case.
     */
    private fun normalizedModel(): String = (device.model.ifBlank { device.deviceType })
        .trim()
        .uppercase()

    /**
     * Fills "{1}" with the target version, the same placeholder used for the battery and signal
     * thresholds. An empty target leaves nothing in its place.
     */
    @get:Composable
    val latestVersionText: String
        get() = stringResource(R.string.ax_alarm_upgrade_latest_version_display_name)
            .replace("{1}", device.targetVersion)
}
