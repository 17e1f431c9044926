/*
 * Fetches a device's upgrade info from DeviceServer for one site and returns it as a Result; any
 * thrown error, including a failed cast to DeviceInfoBean, becomes Result.failure.
 */
package hik.business.os.convergence.feature.device.server

import app.device.server.DeviceServer
import hik.business.os.convergence.model.bean.DeviceUpgradeStatusBean
import hik.pm.business.hppfoundation.rx.split

suspend fun deviceUpdateStatusDeferred(deviceSerial: String, siteId: String, realIsTeam: Boolean): Result<DeviceUpgradeStatusBean.DeviceInfoBean> =
    runCatching {
        DeviceServer.getInstance().getDeviceUpgradeInfo(deviceSerial, siteId, realIsTeam).split() as DeviceUpgradeStatusBean.DeviceInfoBean
    }
