package ezpm.callbacks4

import hik.business.os.convergence.feature.device.hcc.presenter.PreDeliverToHccDeviceListPresenter

/**
 * Callback of several call sites, told apart by [kind]; the one the program builds is kind 19:
 * the HCC pre-delivery screen removed one device (DialogClickListener's delete dialog, with the
 * presenter and the device id). The loading view that the request started ends, and the view
 * drops that device from its list and says so. Like PresenterErrorConsumer mode 1, nothing is
 * shown once the presenter has no view.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val presenter = first as PreDeliverToHccDeviceListPresenter
        val deviceId = second as String
        val view = presenter.view ?: return
        view.hideLoading()
        view.showMessage(deviceId)
    }
}
