package app.flutter.callbacks

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.device.play.model.OnSiteChannelsInfo
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The fetched site device's page step of DeviceServiceImpl.openDevicePage (showPreview /
 * showPlayback from Flutter): kind 0 opens the preview, any other kind the playback, through the
 * service's DeviceItemClickDelegate with the Flutter side's user name and password. The dispatcher
 * that runs it (ezpm.callbacks.LambdaDispatcher 10) hands over (activity, device, SADP model), so
 * the parameters are taken untyped.
 */
class SiteDeviceAction(
    @JvmField val isLanDevice: Boolean,
    @JvmField val channelsInfo: OnSiteChannelsInfo,
    @JvmField val service: DeviceServiceImpl,
    @JvmField val userName: String?,
    @JvmField val password: String?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val activity = p1 as FragmentActivity
        val device = p2 as SiteDeviceModel
        val sadpDevice = p3 as SADPDeviceModel?
        // From its call site: the page reads the channels the Flutter side sent and whether the
        // device is reached on the LAN from the device model.
        device.isLanDevice = isLanDevice
        device.onSiteChannelsInfo = channelsInfo
        if (kind == 0) {
            service.delegate.startPreview(activity, device, sadpDevice, userName, password)
        } else {
            service.delegate.startPlayback(activity, device, sadpDevice, userName, password)
        }
    }
}
