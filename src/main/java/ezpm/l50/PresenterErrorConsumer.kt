package ezpm.l50

import hik.business.os.convergence.feature.device.hcc.presenter.PreDeliverToHccDeviceListPresenter
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Error of the HCC pre-delivery screen's requests. Mode 0 is the device list load (started
 * without a loading view), mode 1 the removal of one device (started with the loading view, which
 * ends here). Either way the error is shown on the presenter's view, if it still has one.
 */
class PresenterErrorConsumer(
    @JvmField val presenter: PreDeliverToHccDeviceListPresenter,
    @JvmField val mode: Int,
) : io.reactivex.functions.Consumer<Throwable>, (Any?) -> Unit {

    override fun accept(throwable: Throwable) {
        val view = presenter.view ?: return
        if (mode == 1) {
            view.hideLoading()
        }
        view.showError(ErrorMapper.toErrorInfo(throwable))
    }

    override fun invoke(value: Any?) {
        accept(value as Throwable)
    }
}
