/*
 * Reacts to a delivered list by logging the package-claim reconfirm analytics event and asking the
 * fragment's presenter to reload maintenance packages. The incoming list itself is never read, and
 * only the fragment's state decides which serials are sent. Action 0 and every other action value
 * take the same steps.
 */
package app.device.addsuccess

import androidx.core.util.Consumer
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment

class ClaimReconfirmConsumer(private val fragment: AddDeviceSuccessFragment, private val action: Int) :
    Consumer<List<*>> {
    override fun accept(packages: List<*>) {
        when (action) {
            0 -> {
                val f = fragment
                FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_RECONFIRM)
                val presenter: AddDeviceSuccessPresenter? = f.presenter
                if (presenter != null) {
                    // Multi-device adds pass the whole serial list, while a single add wraps its
                    // one serial in a one-element list. With no presenter attached nothing is
                    // reloaded, although the event has already been logged.
                    presenter.loadMaintainPackages(if (f.isMultiDevice)
                        f.serialList
                    else
                        java.util.Collections.singletonList<String?>(f.deviceSerial))
                }
            }

            else -> {
                val f2 = fragment
                FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_RECONFIRM)
                val presenter: AddDeviceSuccessPresenter? = f2.presenter
                presenter?.loadMaintainPackages(
                    if (f2.isMultiDevice)
                        f2.serialList
                    else
                        java.util.Collections.singletonList<String?>(f2.deviceSerial)
                )

            }
        }
    }
}
