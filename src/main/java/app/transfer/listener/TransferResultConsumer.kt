/*
 * Reacts to a list from the transfer result screen by asking the activity's presenter to subscribe
 * maintain packages. The list contents are ignored, and nothing is requested when presenter is
 * null. Type 0 logs a reconfirm analytics event first.
 */
package app.transfer.listener

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity

class TransferResultConsumer(
    private val activity: TransferResultActivity,
    private val type: Int
) : androidx.core.util.Consumer<List<*>> {

    override fun accept(t: List<*>) {
        when (type) {
            0 -> {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_RECONFIRM)
                activity.presenter?.subscribeMaintainPackages()
            }
            else -> {
                activity.presenter?.subscribeMaintainPackages()
            }
        }
    }
}
