/*
 * Turns an error reported by the panel or the network layer into a localized message by looking it
 * up in a table of known errors. getErrorMessage first tries the textual sub-status when the
 * numeric code is the generic -1 or 0. It then falls back to the numeric code, and finally to a
 * generic failure text with the code appended. The table's order matters, because each search
 * stops at the first matching entry.
 */
package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

object ErrorHandler {

    /**
     * Needs the Context only to resolve string resources, and the returned text is never null.
     * Example: errorCode 12345 with no matching entry yields the generic failure string followed
     * by " (12345)".
     */
    fun getErrorMessage(context: Context, errorCode: Int, statusCode: String?): String {
        var error: ERROR_CODE? = null
        // The sub-status is consulted only for the generic codes -1 and 0, and only when it is
        // non-empty. A specific numeric code such as 1073774592 maps to ARM_FAIL even if
        // statusCode says "disarmingFailed".
        if ((errorCode == -1 || errorCode == 0) && !statusCode.isNullOrEmpty()) {
            for (code in ERROR_CODE.values()) {
                if (code.subStatusCode == statusCode) {
                    error = code
                    break
                }
            }
        }
        // Reached when no sub-status matched or the sub-status search was skipped. OPERATE_FAIL is
        // -1 and DEFAULT_ERROR is 0, so a generic code with an unknown sub-status still finds an
        // entry here and gets the plain failure text without the code suffix.
        if (error == null) {
            for (code in ERROR_CODE.values()) {
                if (code.errorCode == errorCode) {
                    error = code
                    break
                }
            }
        }
        // Example: errorCode -1 with statusCode "armingFailed" resolves to ARM_FAIL in the first
        // loop and returns its arm_fail string.
        return error?.let { context.getString(it.resId) }
            ?: context.getString(R.string.hc_public_operational_fail) + " ($errorCode)"
    }

    /**
     * Each entry pairs a numeric code with a string resource and, optionally, the textual
     * sub-status used by the first lookup loop. Entries whose subStatusCode is null can only be
     * found by number.
     */
    @Suppress("EnumEntryName")
    enum class ERROR_CODE(
       val errorCode: Int,
       @StringRes val resId: Int,
       val subStatusCode: String? = null
    ) {
        SERVER_EXCEPTION(99999, R.string.kServerError),
        ERROR_WEB_NET_EXCEPTION(99991, R.string.kErrorNetworkNotReachable),
        ERROR_NETWORK_OFFLINE(99995, R.string.network_anomaly),
        ARM_FAIL(1073774592, R.string.arm_fail,"armingFailed"),
        DISARM_FAIL(1073774593, R.string.disarm_fail,"disarmingFailed"),
        CLEAR_ALARM_FAIL(1073774594, R.string.host_delalarm_false,"clearAlarmFailed"),
        BYPASS_FAIL(1073774595, R.string.host_bypass_fail,"bypassFailed"),
        BYPASS_RESET_FAIL(1073774596, R.string.host_bypass_reset_fail,"bypassRecoverFailed"),
        OPEN_OUTPUT_FAIL(1073774597, R.string.open_output_fail, "outputsOpenFailed"),
        CLOSE_OUTPUT_FAIL(1073774598, R.string.close_output_fail,"outputsCloseFailed"),
        REGISTER_TIMEOUT(1073774599, R.string.not_operate_time_limit,"registerTimeOut"),
        REGISTER_FAIL(1073774600, R.string.register_fail,"registerFailed"),
        DEV_ADD_BY_OTHERS(1073774601, R.string.extdev_add_by_others,"addedByOtherHost"),
        DEV_ALREADY_ADDED(1073774602, R.string.extdev_already_added,"alreadyAdded"),
        ARMED_STATUS(1073774603, R.string.hc_add_arm_status,"armedStatus"),
        BYPASSED_STATUS(1073774604, R.string.bypass_status,"bypassStatus"),
        ZONE_UNSUPPORT_OPERATION(1073774605, R.string.zone_not_support_operation,"zoneNotSupport"),
        ZONE_ERROR(1073774606, R.string.zone_error_status, "zoneFault"),
        WIRELESS_COUNT_LIMIT(1073774615, R.string.kDeviceCountLimit,"theNumberOfExDevLimited"),
        SIREN_CONFIG_FAILED(1073774616, R.string.config_siren_fail, "sirenConfigFailed"),
        NAME_EXIST(1610645505, R.string.kErrorDeviceNameExist,"nameExist"),
        /**
         * These two entries catch the generic codes in the second loop, so the fallback branch
         * never runs for -1 or 0.
         */
        OPERATE_FAIL(-1, R.string.hc_public_operational_fail),
        DEFAULT_ERROR(0, R.string.hc_public_operational_fail),
        NO_PERMISSION(1073741826, R.string.no_permission,"lowPrivilege"),
        /**
         * Some codes are written in hexadecimal; they share the same Int space as the decimal ones
         * and are compared by value only.
         */
        BAD_PARAM(0x60000001, R.string.hiddns_parameter_error,"badParameters"),
        ARM_PROCESS(1073774621, R.string.host_organizedefence,"arming"),
        PACE_TEST(1073774620, R.string.axiom_inPaceTest,"inPaceTest"),
        SUPPORT_ARM_PROCESS(0x10000005, R.string.host_organizedefence,"armProcess"),
        /**
         * Several entries share hc_public_operational_fail, so the resulting text alone does not
         * reveal which code was matched.
         */
        URI_UN_EXISTED(404, R.string.hc_public_operational_fail),
        CHANNEL_RELATED_REPEAT(1073774617, R.string.axiom_chanCannotRepeatedBinded),
        AUTH_FAILED(401, R.string.no_permission),
        BAD_REQUEST(400, R.string.auth_failed),
        DEVICE_NOT_FOUND(1073774614, R.string.axiom_device_noexist,"exDevNotExist"),
        ARMING_FORBIDDEN(403, R.string.ax2_host_locked),
        DEVICE_TIMEOUT(102009, R.string.device_so_timeout),
        RECV_MODULE_FULL(1073774635, R.string.wireless_device_count_limit),
        REGISTER_MODE(1073774613, R.string.axiom_RegisterMode, "registerMode"),
        PASSWORD_CONFLICT(1073774607, R.string.password_conflict, "pwdConflict"),
        DEVICE_OFFLINE(102003, R.string.device_not_online),
        DEVICE_DELETED(100403, R.string.ax2_device_deleted),
        USER_LIMIT(503, R.string.axiom2_user_limit),
        PASSWORD_ERROR(407, R.string.user_name_password_error),
        ARMING_CANNOT_ARM(1073774671, R.string.ax2_alarmingCannotBeArmed,"alarmingCannotBeArmed"),
        SEARCH_MODE(1073774611, R.string.ax2_searchMode,"searchMode"),
        ZONE_DETECT_MODE(1073774668, R.string.ax2_inZoneDetectionMode,"inZoneDetectionMode"),
        DEVICE_LOCKED(1073774672, R.string.ax2_oneKeyLock,"oneKeyLock"),
        NOT_SUPPORT(0x40000001, R.string.hc_public_operational_fail,"notSupport"),
        NOT_HAVE_URL(410, R.string.hc_public_operational_fail),
        CLIENT_PHONE_NET_ERROR(100400, R.string.network_anomaly),
        UPGRADING(0x20000003, R.string.upgrading_tip,"upgrading"),
        HEALTH_DETECT_PROCESS(1073774673, R.string.ax2_healthDetectProcess,"healthDetectProcess"),
        FIND_ME_PROCESS(1073774674, R.string.ax2_findMeProcess,"findMeProcess"),
        REPEATER_MATCH_PATTERN(1073774696, R.string.ax2_repeater_matching,"repeaterMatchingPattern"),
        OPERATE_CODE_ERROR(1073766407, R.string.axiom_LockStatus_Lock),
        OVER_RANGE_LIMIT(0x60000025, R.string.hc_public_operational_fail,"beyondARGSRangeLimit"),
        BAD_XML_REQ(0x60000003, R.string.hiddns_parameter_error,"badXmlContent"),
        UK_CERTI_ERROR(1610645531, R.string.ax2_uk_certi_error_tip,"UKLocalCertificationError"),
        /**
         * The code is computed as 0x10000000 + 10, which is 0x1000000A.
         */
        ARM_DELAY(0x10000000 + 10, R.string.host_organizedefence,"timeReminder"),
        CALL_INSTALLER(1610645532, R.string.ax2_installer_restore,"callInstaller"),
        UNLINK_SUBSYSTEM_FAILED(1073774701, R.string.ax2_unlinkSubsystemFailed,"unlinkSubsystemFailed"),
        EX_DEV_OFFLINE(0x4000001D, R.string.ax2_device_offline,"exDevOffline"),
        CAPTURE_FAIL(1073774653, R.string.ax2_pircamcapfail, "pircamCapFail"),
        IS_CAPTURING(1073774654, R.string.ax2_pircamiscaping, "pircamIsCaping"),
        UPGRADE_PROGRAM_ERROR(1073762560, R.string.ax2_upgrade_program_err, "upgradeProgramErr"),
        UPGRADE_PACKAGE_TRANSFER_FAILED( 1073774698,R.string.ax2_upgrade_package_transfer_failed,"upgradePackageTransferFailed"),
        NO_DEVICE_DETECTED(1073774699,R.string.ax2_nodevice_detected,"noDeviceDetected"),
        VERSION_MISMATCH(1610637394,R.string.ax2_version_mismatch,"versionMismatch"),
        NETWORK_ERROR(0x20000009,R.string.network_anomaly,"networkError"),
        /**
         * LINK_AT_LEAST_ONE_AREA_ZONE and LINK_AT_LEAST_ONE_AREA_DEV differ in code and sub-status
         * but show the same message.
         */
        LINK_AT_LEAST_ONE_AREA_ZONE (1073774714,R.string.axiom_ChooseLinkageSubSys, "linkAtLeastOneAreaForZone"),
        LINK_AT_LEAST_ONE_AREA_DEV  (1073774715,R.string.axiom_ChooseLinkageSubSys, "linkAtLeastOneAreaForExDev"),
        TWO_WAY_AUDIO_IN_PROGRESS(1073774711, R.string.talking, "twoWayAudioInProgress"),
        TWO_WAY_AUDIO_CANNOT_BE_DISABLED(1073774713, R.string.ax2_two_way_audio_cannotbe_disabled, "twoWayAudioCannotBedisabled"),
        RF_JAMMING_DETECTED(805339138, R.string.ax2_rf_jamming_detected, "RFJammingDetected"),
        DETECTOR_EXT_DEV_UPGRADING(1073774717, R.string.ax2_panic_or_rc_upgrading, "DetectorOrPeripheralUpgrading"),
        CELLULAR_DATA_NETWORK_TESTING(0x20000015,R.string.ax2_cellular_testing,"cellularDataNetworkIsTesting"),
        STAY_ARMING_BYPASS_PUBLIC_ZONE_FAIL(1073774709, R.string.ax2_stayarmingbypass_fail, "stayArmingBypassOfPublicZoneFail"),
        ENABLE_PUBLIC_ZONE_DELAY_ZONE_FAIL(1073774710, R.string.ax2_enablepubliczone_fordelayzonefail, "enablePublicZoneForDelayZoneFail"),
        RELAY_OVER_VOLTAGE(1073774708, R.string.ax2_relayovervoltage, "relayOvervoltage")
        /**
         * The semicolon ends the entry list; the enum declares no members beyond its constructor
         * properties.
         */
        ;
    }
}
