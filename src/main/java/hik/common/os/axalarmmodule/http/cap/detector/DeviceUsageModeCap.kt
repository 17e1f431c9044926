/*
 * Defines a usage-mode capability whose payload is DeviceUsageModeObj. It also defines an
 * immutable schema, ConfigSchema → Properties → Mode, for a single mode field with its default,
 * allowed values, descriptions, type, title and sid.
 */
package hik.common.os.axalarmmodule.http.cap.detector

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * Device usage mode capability for OTAP device.
 * Contains mode configuration.
 */
class DeviceUsageModeCap : BaseOTAPCap<DeviceUsageModeCap.DeviceUsageModeObj>() {

    class DeviceUsageModeObj {
        var propertiesCommonCap: PropertiesCommonCap? = null
        /**
         * type and title start as empty strings, not null, even though they are declared nullable.
         */
        var type: String? = ""
        var title: String? = ""
    }

    data class ConfigSchema(
        val type: String?,
        val title: String?,
        val properties: Properties?
    )

    data class Properties(
        val mode: Mode?
    )

    data class Mode(
        val default: String?,
        val `enum`: List<String>?,
        val enumDesc: List<String>?,
        val type: String?,
        val title: String?,
        val sid: Int?
    )
}
