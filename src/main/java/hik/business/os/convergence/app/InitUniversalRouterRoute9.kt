/*
 * Lets code that takes only a function value reach DeviceService.addDeviceWithDetails through the
 * receiver captured at construction.
 */
package hik.business.os.convergence.app

import hik.business.os.convergence.pro_flutter.arouter.DeviceService

/**
 * Wraps DeviceService.addDeviceWithDetails (the preview page) as a Function11 value, passing all eleven arguments through
 * unchanged and in order.
 */
internal class InitUniversalRouterRoute9(private val receiver: DeviceService) : (String?, String, Boolean, String?, String?, String?, Boolean?, Boolean?, Map<*, *>?, Boolean?, Boolean?) -> Unit {
    /**
     * Only deviceSerial and isLanDevice are non-null. Every other parameter, including the Boolean
     * flags, accepts null and is forwarded as null with no default applied.
     */
    override fun invoke(siteId: String?, deviceSerial: String, isLanDevice: Boolean, sadpDeviceInfo: String?, extra: String?, sourceId: String?, inInitializing: Boolean?, gotoDeviceInfo: Boolean?, channelsInfo: Map<*, *>?, sadpDeviceListPage: Boolean?, fromBindChannel: Boolean?) {
        this.receiver.addDeviceWithDetails(
            siteId,
            deviceSerial,
            isLanDevice,
            sadpDeviceInfo,
            extra,
            sourceId,
            inInitializing,
            gotoDeviceInfo,
            channelsInfo,
            sadpDeviceListPage,
            fromBindChannel
        )
    }
}
