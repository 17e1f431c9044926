package ezpm.deviceinfo

import app.device.server.DeviceServer
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix
import java.util.concurrent.Callable

/**
 * The device info load of the Flutter side's "getDeviceChannel" (SiteDeviceEntryImpl
 * .querySiteDevices, kind 1), written from its caller: the Oblatix device info of [deviceSerial],
 * whose camera list ApiResultCallback 13 hands back as the channel list. A proxy device
 * ([isProxyDevice]) is read through its box, as DeviceServer.getOblatixDeviceInfo does for a
 * proxy device: the box serial comes from DeviceServer.updateProxyBox(siteId, serial). [kind]
 * only tells the call sites apart.
 */
class DeviceInfoCallable(
    private val isProxyDevice: Boolean,
    private val siteId: String,
    private val deviceSerial: String,
    val kind: Int
) : Callable<DeviceInfoFromOblatix> {

    override fun call(): DeviceInfoFromOblatix {
        // A proxy device is read through its box.
        val serial = if (isProxyDevice) {
            DeviceServer.getInstance().updateProxyBox(siteId, deviceSerial)
        } else {
            deviceSerial
        }
        return PlayerVideoHelper.getOblatixDeviceInfo(serial)
    }
}
