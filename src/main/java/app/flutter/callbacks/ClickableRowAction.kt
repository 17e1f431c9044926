package app.flutter.callbacks

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.device.play.model.OnSiteChannelsInfo
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The fetched site device's step of DeviceServiceImpl.registerDeviceRecord (showRemoteConfig from
 * Flutter): the remote configuration through the service's DeviceItemClickDelegate, with the
 * channel and login values in the order SadpSiteDeviceMapper (the local device's step) passes them.
 * The dispatcher that runs it (ezpm.callbacks.LambdaDispatcher 10) hands over (activity, device,
 * SADP model), so the parameters are taken untyped.
 */
class ClickableRowAction(
    @JvmField val isLanDevice: Boolean,
    @JvmField val devIndex: String?,
    @JvmField val channelNo: String?,
    @JvmField val service: DeviceServiceImpl,
    @JvmField val loginName: String?,
    @JvmField val loginPassword: String?,
    @JvmField val customUrl: String?
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val activity = p1 as FragmentActivity
        val device = p2 as SiteDeviceModel
        val sadpDevice = p3 as SADPDeviceModel?
        // From its call site and its local twin SadpSiteDeviceMapper: the channel the Flutter side
        // picked goes on the device, then the remote configuration opens.
        device.isLanDevice = isLanDevice
        device.onSiteChannelsInfo = OnSiteChannelsInfo().apply {
            devIndex = this@ClickableRowAction.devIndex
            channelNo = this@ClickableRowAction.channelNo
        }
        service.delegate.clickRemoteConfig(activity, device, sadpDevice, loginName, loginPassword, customUrl)
    }
}
