package ezpm.paging

import device.transfer.presenter.DeviceTransferPresenter
import hik.business.os.convergence.model.bean.HcDeviceListBean

/**
 * The subscriber of one page of the device transfer's device list (DeviceTransferPresenter's
 * loadDevicePage, through ListenerAdapter kind 19). Written from that call site: kind 2 hands the
 * loaded page, with the page index and session it was asked with, to the presenter's
 * queryDeviceSaasStatus (called by nothing else), which checks the collected devices against the
 * platform and then shows the page result.
 */
class PageLoadCallback(
    val presenter: DeviceTransferPresenter,
    val pageIndex: Int,
    val sessionId: String,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            2 -> DeviceTransferPresenter.queryDeviceSaasStatus(presenter, pageIndex, sessionId, p as HcDeviceListBean)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
