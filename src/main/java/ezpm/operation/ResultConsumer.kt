package ezpm.operation

import app.device.add.AddDeviceCallback
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import io.reactivex.functions.Consumer

/**
 * The result end of DeviceConfigPresenter.setAccessControlApWifi (its one builder, kind 26): the
 * access-control AP Wi-Fi push emits true once the device answered "ok" (TinkDispatchAdapter 12).
 * Written from that call site and its twin setApWifi, whose result end (ConfigStateConsumer 0)
 * hides the loading and reports the device's serial to the view on true: the same is done here
 * with the serial the caller hands over. The password and the flag are kept as given; no body
 * shown reads them.
 */
class ResultConsumer(
    @JvmField val presenter: DeviceConfigPresenter,
    @JvmField val serial: String?,
    @JvmField val password: String?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : Consumer<Any?> {

    override fun accept(result: Any?) {
        if (!presenter.isViewAttached) {
            return
        }
        val view = DeviceConfigPresenter.viewOf(presenter) as AddDeviceCallback
        view.hideLoading()
        if (result == true) {
            view.onSerialNumber(serial)
        }
    }
}
