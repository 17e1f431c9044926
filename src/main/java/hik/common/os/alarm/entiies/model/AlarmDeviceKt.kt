/*
 * Adds read-only extensions to AlarmDevice that pass through the serial and name of its base
 * BaseDevice. It also defines an offline BaseDevice whose text fields are empty and whose
 * categories are UNKNOWN.
 */
package hik.common.os.alarm.entiies.model

import com.domain.constants.MajorCategory
import com.domain.constants.SubCategory
import ezpm.device8.BaseDevice

internal val EMPTY_ALARM_BASE_DEVICE = BaseDevice(
    deviceID = "",
    deviceSerial = "",
    name = "",
    isOnline = false,
    baselineModel = "",
    displayModel = "",
    version = "",
    majorCategory = MajorCategory.UNKNOWN,
    subCategory = SubCategory.UNKNOWN
)

val AlarmDevice.deviceSerial: String
    get() = base.deviceSerial

val AlarmDevice.name: String
    get() = base.name

/**
 * Returns true whenever templateConfigId is non-null, whatever its value.
 */
fun AlarmDevice.isTemplateConfigDevice(): Boolean = templateConfigId != null
