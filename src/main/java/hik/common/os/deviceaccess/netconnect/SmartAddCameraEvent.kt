/*
 * Closed set of events for the smart camera-adding flow: two payload-free timeouts as singletons,
 * and three data classes carrying a verify code, a SADP device, or search info.
 */
package hik.common.os.deviceaccess.netconnect

import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

sealed class SmartAddCameraEvent {
    object DeviceSearchTimeOut : SmartAddCameraEvent()
    object OtapVerifyCodeTimeOut : SmartAddCameraEvent()
    data class OtapVerifyCodeReady(val verifyCode: String) : SmartAddCameraEvent()
    data class SadpDeviceFound(val sadpDeviceInfo: SadpDeviceInfo) : SmartAddCameraEvent()
    data class DeviceInfoSearchSuccess(val searchDeviceInfo: SearchDeviceInfo) : SmartAddCameraEvent()

}
