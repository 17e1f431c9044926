package ezpm.operation

import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import io.reactivex.functions.Consumer

/**
 * The error end of DeviceConfigPresenter.addDevice's site route (SiteDeviceRepository.addDevice;
 * its one builder, kind 28). Written from that call site: the add flow's other two routes end their
 * errors in the presenter's handleError (the HCB route through DeviceProbeErrorConsumer kind 2),
 * which maps the failure to the view's error and records it in AddDeviceResultState and which
 * nothing else calls, so this route's error goes there too. The flag and the add model that the
 * caller hands over are kept as given; the error step does not read them.
 */
class ErrorConsumer(
    @JvmField val kind: Int,
    @JvmField val presenter: DeviceConfigPresenter,
    @JvmField val flag: Boolean,
    @JvmField val model: Any?,
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.handleError(throwable)
    }
}
