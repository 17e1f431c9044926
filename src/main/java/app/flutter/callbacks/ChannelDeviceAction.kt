package app.flutter.callbacks

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.device.play.model.OnSiteChannelsInfo
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The local device's page step of DeviceServiceImpl.openDevicePage (no site, or a device added
 * offline; showPreview / showPlayback from Flutter): kind 0 opens the preview, any other kind the
 * playback, through the service's DeviceItemClickDelegate with the Flutter side's user name and
 * password.
 */
class ChannelDeviceAction(
    @JvmField val channelsInfo: OnSiteChannelsInfo,
    @JvmField val service: DeviceServiceImpl,
    @JvmField val userName: String?,
    @JvmField val password: String?,
    @JvmField val kind: Int
) : (FragmentActivity, SiteDeviceModel, SADPDeviceModel?) -> Unit {

    override fun invoke(activity: FragmentActivity, device: SiteDeviceModel, sadpDevice: SADPDeviceModel?) {
        // From its call site: the page reads the channels the Flutter side sent from the device.
        device.onSiteChannelsInfo = channelsInfo
        if (kind == 0) {
            service.delegate.startPreview(activity, device, sadpDevice, userName, password)
        } else {
            service.delegate.startPlayback(activity, device, sadpDevice, userName, password)
        }
    }
}
