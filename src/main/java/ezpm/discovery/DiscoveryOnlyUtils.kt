package ezpm.discovery

import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Tells whether a SADP device was found in discovery-only mode (SadpDiscoveryCallback sets the
 * flag from byDiscoveryOnly); such a device must be logged in through DiscoveryOnlyDeviceManager
 * before an operation runs on it. A null model counts as an ordinary device.
 */
object DiscoveryOnlyUtils {

    @JvmStatic
    fun isDiscoveryOnly(model: SADPDeviceModel?): Boolean = model?.discoveryOnly == true
}
