/*
 * Tests LinkExtDeviceInfo items and returns true only for an Output-type item whose deviceId
 * equals deviceInfo.outputId. Mode picks a branch, but the result is the same for every mode
 * value.
 */
package ezpm.subsystem

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo

class OutputIdFilter(
    private val deviceInfo: DeviceInfo,
    private val mode: Int
) : (LinkExtDeviceInfo) -> Boolean {

    override fun invoke(item: LinkExtDeviceInfo): Boolean {
        return when (mode) {
            0 -> item.devType == ExtDevType.Output && item.deviceId == deviceInfo.outputId
            else -> item.devType == ExtDevType.Output && item.deviceId == deviceInfo.outputId
        }
    }

}
