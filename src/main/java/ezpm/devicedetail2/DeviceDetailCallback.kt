package ezpm.devicedetail2

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity

/**
 * The device detail screen handed to the hosted-service view as the place its results report back
 * to (DeviceDetailActivity builds it with code 0). CallbackDispatcher's onDeviceSelected reads the
 * activity from it, puts the chosen device on it and refreshes the device info.
 */
class DeviceDetailCallback(
    @JvmField val activity: DeviceDetailActivity,
    @JvmField val code: Int,
)
