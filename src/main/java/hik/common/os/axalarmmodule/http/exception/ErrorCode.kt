/*
 * Turns raw error code strings from device and cloud calls into enum entries that each carry a
 * user-facing string resource. Each entry holds its code as a string, an optional integer form and
 * a resource id. getErrorCode scans the entries to resolve an incoming code and falls back to
 * OPERATE_FAIL when nothing matches.
 */
package hik.common.os.axalarmmodule.http.exception

import hik.common.os.axalarmmodule.R

/**
 * Entries that pass no resId, such as SUCCESS, DELAY_ARM, OPERATE_FAIL and the name-coded entries
 * at the end, show the generic operation-failed text. codeInt stays null for every entry whose
 * code is not a hex string.
 */
enum class ErrorCode (val code: String, val codeInt: Int? = null, val resId: Int = R.string.ax_alarm_public_operational_fail){

    /**
     * SUCCESS is not special-cased here, so its resId is still the generic failure text.
     */
    SUCCESS("0x00000000", 0),
    ARMING("0x0140002c", 20971564, R.string.ax_alarm_host_organizedefence),
    DELAY_ARM("0x01400011", 20971537),
    /**
     * This is the fallback of getErrorCode, so a "-1" answer and any unknown code resolve to the
     * same entry.
     */
    OPERATE_FAIL("-1"),
    /**
     * Codes come in several textual forms: hex strings, plain decimal strings like this one, and
     * alphanumeric ones like "LAP020060". Lookup compares them only as strings, so a code written
     * in any other form will not match.
     */
    OBLATIX_DEVICE_TIME_OUT("2009", null, R.string.ax_alarm_device_so_timeout),
    /**
     * Several entries share a resId (this one and OBLATIX_DEVICE_OFFLINE, and three no-permission
     * entries), so a resId cannot be mapped back to a single entry.
     */
    EXT_DEV_OFFLINE("0x00500084", 5243012, R.string.ax_alarm_the_device_not_online),
    WALK_TESTING("0x01400014", 20971540, R.string.ax_alarm_in_pace_test),
    OBLATIX_DEVICE_OFFLINE("2003", null, R.string.ax_alarm_the_device_not_online),
    ARMED("0x01400015", 20971541, R.string.ax_alarm_armed_status),
    LOW_POWER("0x00500086", 5243014, R.string.ax_alarm_low_power),
    ARMING_FAILED("0x01400016", 20971542, R.string.ax_alarm_arm_fail),
    DISARMING_FAILED("0x01400017", 20971543, R.string.ax_alarm_disarm_fail),
    SILENCE_ALARM_FAILED("0x01400018", 20971544, R.string.ax_alarm_silence_alarm_failed),
    DETECTOR_FAULT("0x01400019", 20971545, R.string.ax_alarm_detector_fault),
    SUB_EQUIPMENT_FULL("0x01300004", 19922948, R.string.ax_alarm_sub_equipment_full),
    AREA_DISABLE("0x0140001a", 20971546, R.string.ax_alarm_area_disabled),
    KEYPAD_PASSWORD_CONFLICT("0x01400028", 20971560, R.string.ax_alarm_password_conflict),
    DURESS_PASSWORD_CONFLICT("0x01400024", 20971556, R.string.ax_alarm_keypad_duress_same_tip),
    DETECTOR_TEST_MODE("0x0140001c", 20971548, R.string.ax_alarm_detector_test_mode),
    DEVICE_ALREADY_ADDED("0x0130000f", 19922959, R.string.ax_alarm_exdevice_added),
    DETECTOR_SIGNAL_TEST("0x01400027", 20971559, R.string.ax_alarm_search_mode),
    DEVICE_ALARMING("0x0140001e", 20971550, R.string.ax_alarm_device_alarming),
    HEALTH_DETECT("0x0140001f", 20971551, R.string.ax_alarm_device_health_detect),
    FIND_ME_DETECT("0x01400020", 20971552, R.string.ax_alarm_findmeprocess),
    DETECTOR_NAME_EXISTS("0x01400021", 20971553, R.string.ax_alarm_detector_name_exists),
    EXT_DEVICE_UPGRADING("0x00500004", 5242884, R.string.ax_alarm_upgrade_status_upgrading),
    AREA_NAME_EXISTS("0x01400022", 20971554, R.string.ax_alarm_area_name_exists),
    EXT_DEV_NAME_EXISTS("0x01400023", 20971555, R.string.ax_alarm_extdev_name_exists),
    DEVICE_BUSY("0x00100033", 1048627, R.string.ax_alarm_device_busy),
    MOBILE_NETWORK_TEST("0x0040001c", 4194332, R.string.ax_alarm_cellular_testing),
    NO_SUFFICIENT_PERMISSION("0x00200005", 2097157, R.string.ax_alarm_no_sufficient_permission),
    TIME_FORMAT_ERROR("0x00300003", 3145731, R.string.ax_alarm_time_format_error),
    ACCOUNT_NOT_EXIST("0x00200002", 2097154, R.string.ax_alarm_account_not_exist),
    NO_USERS_CAN_ADD("0x0020001d", 2097181, R.string.ax_alarm_user_num_max),
    REGISTER_MODE("0x01300011", 19922961, R.string.ax_alarm_register_mode_error),
    KEYPAD_PWD_EMPTY_CAN_NOT_SET_DURESS_CODE("0x01400025", 20971557, R.string.ax_alarm_set_keypadpwd),
    USER_CAN_NOT_LINK_KEYFORB("0x0020001e", 2097182, R.string.ax_alarm_user_cannot_link_keyfob),
    PARAM_ERROR("0x00100007", 1048583, R.string.ax_alarm_parameter_error),
    DEVICE_INACTIVE("0x0140002a", 20971562, R.string.ax_alarm_device_inactive),

    OBLATIX_SUB_ACCOUNT_NO_PERMISSION("LAP020060", null, R.string.ax_alarm_no_sufficient_permission),// 子账号无权限
    OBLATIX_DEVICE_OWNER("31030", null, R.string.ax_alarm_no_sufficient_permission),// 用户不是设备所有者

    // Named by the user, installation and offline screens; their device codes are in no file, so
    // each takes its own name as its code and no device answer matches it (placeholders).
    USER_NAME_EXIST("USER_NAME_EXIST"),
    INSTALLATION_UNTAPPED("INSTALLATION_UNTAPPED"),
    INSTALLATION_ING("INSTALLATION_ING"),
    EVZ_PARSE_ERROR_CODE_DEVICE_HC_OFFLINE("EVZ_PARSE_ERROR_CODE_DEVICE_HC_OFFLINE"),
    EVZ_PARSE_ERROR_CODE_DEVICE_HPP_OFFLINE("EVZ_PARSE_ERROR_CODE_DEVICE_HPP_OFFLINE");


    companion object {

        /**
         * Resolves a raw code by string comparison only; codeInt plays no part. For example,
         * "0X0140002C" returns ARMING, "2003" returns OBLATIX_DEVICE_OFFLINE, and "abc" or null
         * returns OPERATE_FAIL.
         */
        fun getErrorCode(code: String?): ErrorCode {
            // values() walks the entries in declaration order, so if two entries ever shared a
            // code, the earlier one would win.
            values().forEach {
                // The comparison ignores case, so upper- and lower-case hex both match. A null
                // code never equals a non-null entry code, so it falls through to the fallback.
                if (it.code.equals(code, ignoreCase = true)) {
                    return it
                }
            }
            return OPERATE_FAIL
        }
    }

}
