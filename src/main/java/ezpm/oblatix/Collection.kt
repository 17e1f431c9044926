package ezpm.oblatix

import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.RequestDeviceListFromHccResponse

/**
 * Bundles the OBLATIX info with the device list response as one value.
 */
data class Collection(
    val oblatixInfoBean:OblatixInfoBean,
    val requestDeviceListFromHccResponse:RequestDeviceListFromHccResponse,
)
