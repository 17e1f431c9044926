package hik.business.os.convergence.app

import hik.business.os.convergence.pro_flutter.arouter.DeviceService

/**
 * Wraps DeviceService.addDeviceWithDetails (the preview page) as a Function11 value, passing all eleven arguments through
 * unchanged and in order.
 */
internal class InitUniversalRouterRoute9(private val receiver: DeviceService) : (String?, String, Boolean, String?, String?, String?, Boolean?, Boolean?, Map<*, *>?, Boolean?, Boolean?) -> Unit {
    override fun invoke(p0: String?, p1: String, p2: Boolean, p3: String?, p4: String?, p5: String?, p6: Boolean?, p7: Boolean?, p8: Map<*, *>?, p9: Boolean?, p10: Boolean?) {
        this.receiver.addDeviceWithDetails(
            p0,
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10
        )
    }
}
