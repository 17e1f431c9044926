package ezpm.sadpcallback

import callback.registry.DeviceUpgradeServer
import ezpm.sadp4.DeviceListener
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The SADP device listener of the device detail page's firmware-upgrade search (kind 27, built by
 * DeviceDetailActivity.bindDeviceInfo with the upgrade server and the device's site id), written
 * from that call site: every device that the search reports, found, updated or gone, goes to
 * DeviceUpgradeServer.onSadpChanged (its per-device step, which nothing else calls), as the remote
 * config page's SadpDeviceListener hands all three events to one handler.
 */
class SadpSearchCallback(
    @JvmField val kind: Int,
    @JvmField val server: DeviceUpgradeServer,
    @JvmField val siteId: String?
) : DeviceListener {

    override fun onDeviceAdd(device: SADPDeviceModel) {
        DeviceUpgradeServer.onSadpChanged(server, device, siteId)
    }

    override fun onDeviceUpdate(device: SADPDeviceModel) {
        DeviceUpgradeServer.onSadpChanged(server, device, siteId)
    }

    override fun onDeviceRemove(device: SADPDeviceModel) {
        DeviceUpgradeServer.onSadpChanged(server, device, siteId)
    }
}
