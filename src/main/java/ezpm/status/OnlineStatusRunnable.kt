package ezpm.status

import app.device.server.DeviceServer
import app.executors.ContentHelpers

/**
 * Posted by RemoteConfigActivity.updateOnlineStatus (kind 27, the only one built) after the page
 * wrote the device's new online state locally. Written from its call site: like the other places
 * that write that state (VPPlayStateCallbackImpl, AlarmModuleServiceImpl.updateDeviceStatus), it
 * then refreshes that device's status with the cloud.
 */
class OnlineStatusRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val deviceSerial: String
) : Runnable {

    override fun run() {
        when (kind) {
            27 -> ContentHelpers.applyIoMainSingle(DeviceServer.getInstance().fetchDeviceCloudInfo(deviceSerial)).subscribe()
        }
    }
}
