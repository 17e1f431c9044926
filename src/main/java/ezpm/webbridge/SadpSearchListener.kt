package ezpm.webbridge

import app.router.RouterFacade
import ezpm.sadp4.DeviceListener
import hik.common.os.webview.basic.SadpDevice
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * The SADP listener of the web bridge's device search (app.router.RouterFacade.startSadp, its one
 * builder), written from that call site: the facade first delivers the devices already known, and
 * this listener delivers the list again whenever the search reports a device found, changed or
 * gone, so the callback fires again as results arrive.
 */
class SadpSearchListener(
    @JvmField val facade: RouterFacade,
    @JvmField val callback: (List<SadpDevice>) -> Unit
) : DeviceListener {

    override fun onDeviceAdd(device: SADPDeviceModel) {
        RouterFacade.querySadpDevices(callback)
    }

    override fun onDeviceUpdate(device: SADPDeviceModel) {
        RouterFacade.querySadpDevices(callback)
    }

    override fun onDeviceRemove(device: SADPDeviceModel) {
        RouterFacade.querySadpDevices(callback)
    }
}
