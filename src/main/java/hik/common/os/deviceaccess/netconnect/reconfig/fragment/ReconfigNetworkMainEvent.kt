/*
 * Closed set of events, two carrying data (a time string, a SadpDeviceInfo) and two stateless
 * singletons, so a when over them needs no else branch.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.fragment

import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo

sealed class ReconfigNetworkMainEvent {
    data class UpdateTime(val timeStr: String): ReconfigNetworkMainEvent()
    data class ActiveDevice(val sadpDeviceInfo: SadpDeviceInfo): ReconfigNetworkMainEvent()
    object NetConfigSuccess: ReconfigNetworkMainEvent()
    object DeviceSearchTimeout: ReconfigNetworkMainEvent()
}
