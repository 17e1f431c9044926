/*
 * Groups four nullable, mutable lists of device and sub-device records whose classes hold only
 * nullable properties, with no logic of their own.
 */
package hik.common.os.axalarmmodule.model

import androidx.annotation.Keep

@Keep
class UpgradeDeviceData {
    /**
     * All four lists start null until assigned, so readers must check for null before use.
     */
    var deviceList: MutableList<Device>? = null
    var subDeviceList: MutableList<SubDevice>? = null
    var subDeviceWithLevelList: MutableList<SubDeviceWithLevel>? = null
    var subDeviceJudgmentList: MutableList<SubDeviceJudgment>? = null

    @Keep
    data class Device(var userName: String?, var deviceId: String?, var version: String?)

    @Keep
    data class SubDevice(
        var userName: String?,
        var deviceId: String?,
        var seq: String?,
        var model: String?,
        var version: String?
    )

    /**
     * Adds a current-date string and a nullable integer prompt level to the sub-device fields.
     */
    @Keep
    data class SubDeviceWithLevel(
        var userName: String?,
        var deviceId: String?,
        var seq: String?,
        var model: String?,
        var version: String?,
        var currentDate: String?,
        var upgradePromptLevel: Int?
    )

    @Keep
    data class SubDeviceJudgment(
        var userName: String?,
        var deviceId: String?,
        var version: String?
    )
}
