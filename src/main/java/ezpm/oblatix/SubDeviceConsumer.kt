package ezpm.oblatix

import app.device.server.DeviceServer
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceSubBean
import java.util.function.Consumer

/**
 * The per-entry step of DeviceServer.getOblatixDeviceSubList (DeviceActionConsumer action 0): it is
 * handed every entry of the filled list with the server, the area domain, the sub-device bean and
 * the access token. Written from that one call site.
 */
class SubDeviceConsumer(
    val service: DeviceServer,
    val areaDomain: String?,
    val subDevice: OBLATIXDeviceSubBean,
    val accessToken: String?,
) : Consumer<Any?> {
    override fun accept(entry: Any?) {
        // Its effect is in no file (no file reads anything it could set, and the caller uses no result): does nothing.
    }
}
