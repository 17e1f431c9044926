package hik.business.os.convergence.feature.device.add.deviceaccess

import hik.business.os.convergence.model.bean.AddDeviceTokenInfo

/**
 * The cloud add's result as the HPP add flow reads it (written from HppDeviceAccessBizServiceImpl,
 * which wraps the user-token info that DeviceServer.addDeviceToSystem puts on the pre-info).
 * Which results ask for the link tip and which find the user in the site is in no file: both
 * read false.
 */
class OblatixAddDeviceResult(val result: AddDeviceTokenInfo?) {
    // which add results ask for the link guide is in no file
    val showLinkTip: Boolean = false

    // which add results find the user in the site is in no file
    val isUserInStore: Boolean = false
}
