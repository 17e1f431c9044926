/*
 * Holds one device-list row as three nullable parts: a device, a health-monitor summary or a
 * service flag; nothing checks how many of them are set.
 */
package hik.business.os.convergence.feature.site.detail.model

class DeviceListItemUnion(
    val device: SiteDeviceModel?,
    val healthMonitor: HealthMonitor?,
    val hcService: HCService?
) {

    class HealthMonitor(
        val effectDays: Int,
        val deviceCount: Int
    )

    class HCService(
        val isEnable: Boolean
    )

}
