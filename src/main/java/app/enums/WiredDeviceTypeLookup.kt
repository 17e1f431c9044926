/*
 * Finds the first WiredDeviceTypeEnum constant whose type equals the non-null string, or returns
 * null when none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum

object WiredDeviceTypeLookup {
    fun fromType(type: String): WiredDeviceTypeEnum? {
        for (wdte in WiredDeviceTypeEnum.values()) {
            if (wdte.type == type) return wdte
        }
        return null
    }
}
