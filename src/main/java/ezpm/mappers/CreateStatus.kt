package ezpm.mappers

import app.device.server.DeviceInfoConsumer
import app.device.server.DeviceServer
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * A per-device flatMap step of DeviceServer, chosen by kind. Written from its one builder:
 * app.device.dispatch.ValuesAdapter builds kind 10 for DeviceServer.updateDeviceList, whose batches
 * end in the "requestChannelListOnBack" log (app.util5.AppHelper 9).
 */
class CreateStatus(val server: DeviceServer, val kind: Int) : Function<Any?, Observable<Any?>> {

    override fun apply(value: Any): Observable<Any?> {
        val device = value as SiteDeviceModel
        // Kind 10: the device's channel list and device info are fetched in the background and cached
        // through DeviceInfoConsumer's pair role (its "requestChannelListOnBackByGroup" step, which nothing
        // else builds; likely). A failed request ends the batch through updateDeviceList's error consumer.
        return Observable.fromCallable<Any?> {
            DeviceInfoConsumer(device).apply(
                server.getChannelList2(device.deviceSerial),
                server.getOblatixDeviceInfo(device)
            )
        }
    }
}
