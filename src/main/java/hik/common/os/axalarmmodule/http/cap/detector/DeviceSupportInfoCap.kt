/*
 * Models a device-support capability as a BaseOTAPArrayCap parameterised by DeviceUsageModeObj,
 * whose fields nest PropertiesCommonCap descriptions and further BaseOTAPArrayCap lists of
 * Properties and ConfigSchema.
 */
package hik.common.os.axalarmmodule.http.cap.detector

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

class DeviceSupportInfoCap : BaseOTAPArrayCap<DeviceSupportInfoCap.DeviceUsageModeObj>() {

    class DeviceUsageModeObj {

        var allSupportParam: PropertiesCommonCap? = null

        /**
         * Each Properties entry holds two nullable deactivation-mode descriptions, both defaulting
         * to null.
         */
        var paramRangeInfo: BaseOTAPArrayCap<Properties>? = null

        var supportInfo: BaseOTAPArrayCap<ConfigSchema>? = null

        var version: PropertiesCommonCap? = null

    }

    data class Mode(
        val default: String?, val enum: List<String>?, val enumDesc: List<String>?, val type: String?,
        val title: String?, val sid: Int?
    )

    data class Properties(
        var oneTimeDeactivationMode: PropertiesCommonCap? = null,
        var deactivationMode: PropertiesCommonCap? = null,
    )

    /**
     * Both fields are read-only and nullable with no defaults, so they must be given at
     * construction.
     */
    data class ConfigSchema(val zoneType: PropertiesCommonCap?, val supportParam: PropertiesCommonCap?)
}
