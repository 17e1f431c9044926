package ezpm.arc

import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import io.reactivex.functions.Action

/**
 * Completion of ArcServiceManagePresenter.updateArcBinding: the device at [position] is now bound
 * under [acNumber], so its row shows the new account number.
 */
class ArcBindingConsumer(
    val presenter: ArcServiceManagePresenter,
    val acNumber: String,
    val position: Int,
) : Action {

    override fun run() {
        // A result that arrives after the screen closed changes nothing.
        if (!presenter.isViewAttached) {
            return
        }
        val activity = presenter.viewInstance as ArcServiceManageActivity
        activity.hideLoading()
        val adapter = activity.arcAdapter ?: return
        // A position past the end of the current rows is ignored.
        if (adapter.data.size > position) {
            (adapter.data[position] as ArcActivateDeviceModel).acNumber = acNumber
            // Payload 1 refreshes the ARC status rows, account number included.
            adapter.notifyItemChanged(position, 1)
        }
    }
}
