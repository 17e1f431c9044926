/*
 * Handles two callback roles for the operation-record screen, chosen by kind, and returns Unit
 * either way.
 */
package app.arming.callbacks

import app.arming.FailedDeviceItemViewModel
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity
import kotlin.Unit

/**
 * Kind 0 takes a failed-device row (FailedDeviceItemViewModel) to open its device; other kinds
 * take a Boolean for the loading indicator.
 */
class OperationRecordCallback(
    val activity: ArmingOperationRecordActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val record = value as FailedDeviceItemViewModel
    // Only rows with hasVelraVio set start the site-device load, keyed by siteId and deviceSerial.
    // Other rows get an error toast, which is skipped when loadingManager is null.
    if (record.hasVelraVio) {
        activity.recordViewModel.loadSiteDevice(record.siteId, record.deviceSerial)
    } else {
        activity.loadingManager?.showErrorToast(activity.getString(R.string.kOSCVGNoVelraVioOfTheDevice))
    }
            }
            else -> {
                // A null or non-Boolean value makes this cast throw.
                val show = value as Boolean
    if (show) {
        activity.showLoading()
    } else {
        activity.hideLoading()
    }
            }
        }
        return Unit
    }
}
