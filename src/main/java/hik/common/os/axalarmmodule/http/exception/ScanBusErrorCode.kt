/*
 * Maps scan-bus error code strings to enum entries, each with its integer form and a string
 * resource for the message to show; callers resolve a code through getErrorCode and then read
 * resId.
 */
package hik.common.os.axalarmmodule.http.exception

import androidx.annotation.StringRes
import hik.common.os.axalarmmodule.R

enum class ScanBusErrorCode(
    val code: String,
    val codeInt: Int? = null,
    @StringRes val resId: Int = R.string.ax_alarm_public_operational_fail
) {
    SUB_EQUIPMENT_FULL("0x01300004", 0x01300004, R.string.ax_alarm_scan_child_full),
    DEVICE_CAPTURING_IMAGE("0x00800003", 0x800003, R.string.ax_alarm_scan_capturing_image),
    SYSTEM_IN_DETECT_MODE("0x01400041", 0x01400041, R.string.ax_alarm_scan_detect_mode),
    SYSTEM_IN_BAUDRATE_DETECT_MODE("0x01400042", 0x01400042, R.string.ax_alarm_scan_baudrate_detect_mode),
    ;

    companion object {
        /**
         * 根据错误码标识符获取对应的 ScanBusErrorCode 实例
         *
         * @param code 错误码标识符
         * @return 找到的 ScanBusErrorCode 实例，若未找到则返回 null
         */
        fun getErrorCode(code: String?): ScanBusErrorCode? {
            // Matching ignores case, so "0X01300004" still finds SUB_EQUIPMENT_FULL; a null or
            // unknown code matches nothing and yields null.
            return entries.firstOrNull { it.code.equals(code, ignoreCase = true) }
        }
    }
}
