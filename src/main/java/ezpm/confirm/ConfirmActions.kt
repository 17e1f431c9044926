package ezpm.confirm

import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity

/**
 * Confirm actions of two-string input dialogs, one object per (activity, kind). The one kind built
 * is 21: the ARC account-number sheet of ArcDeviceDetailActivity, whose (device serial, trimmed
 * account number) is submitted through the activity's submitAcNumber.
 */
class ConfirmActions(
    private val activity: ArcDeviceDetailActivity,
    private val kind: Int
) : (String, String) -> Unit {

    override fun invoke(serial: String, text: String) {
        when (kind) {
            21 -> ArcDeviceDetailActivity.submitAcNumber(activity, serial, text)
            else -> throw IllegalStateException("ConfirmActions kind $kind is no action")
        }
    }
}
