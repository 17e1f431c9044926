package ezpm.functions

import ezpm.deviceaccess.presenter.CheckInBundle
import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import io.reactivex.functions.Consumer

/**
 * The success end of AddDeviceSuccessFragment's zip of the site, the added device, the points rule
 * and the account's added-device count (bundled by CheckInCombiner kind 0). Written from that call
 * site, the view it drives and the same flow on the transfer result page: the site and device go
 * to showDeviceAreaRight; the points that adding [deviceCount] devices earns (the rule's points at
 * the new count less those at the old one, as ezpm.alarm.ui.ComposeLambda kind 3 works them out)
 * go to updateProgress when there are any, as TransferResultActivity shows them. [serial], the
 * added device's, is kept as given; no step shown reads it.
 */
class AreaRightConsumer(
    @JvmField val deviceCount: Int,
    @JvmField val presenter: AddDeviceSuccessPresenter,
    @JvmField val serial: String
) : Consumer<Any?> {

    override fun accept(result: Any?) {
        val bundle = result as CheckInBundle
        val view = presenter.view ?: return
        view.showDeviceAreaRight(bundle.siteDeviceModel, bundle.siteModel)
        val addedBefore = bundle.totalNum.deviceNum
        val points = bundle.rules.calculatePoints(addedBefore + deviceCount) - bundle.rules.calculatePoints(addedBefore)
        if (points > 0L) {
            view.updateProgress(deviceCount, points)
        }
    }
}
