package ezpm.callbacks

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * Result of UniversalRouterHandler.getDeviceData: the device's latest detail, or the error code and
 * message of the failed request.
 */
interface DeviceDataCallback {

    fun success(latestDeviceInfo: SiteDeviceModel)

    fun error(code: String?, msg: String)
}
