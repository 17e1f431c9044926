package ezpm.arearight

import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import io.reactivex.functions.Consumer

/**
 * The error end of AddDeviceSuccessFragment's site / points zip (kind 1; ezpm.functions
 * AreaRightConsumer is its success end). Written from that call site and the view it drives:
 * without the site, showDeviceAreaRight(null, null) takes the page's no-site branch (a plain
 * Complete button, the DDNS block hidden), which only this answer reaches.
 */
class ErrorConsumer(@JvmField val presenter: AddDeviceSuccessPresenter, @JvmField val kind: Int) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.view?.showDeviceAreaRight(null, null)
    }
}
