/*
 * Runs one action against the SADP search activity, chosen by mode. Mode 0 returns the
 * SiteDeviceModel passed in the intent under "siteDeviceModel", and every other mode finishes the
 * activity and returns Unit.
 */
package ezpm.sitedetail2

import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

class SadpActivityAction(
    val activity: SADPDeviceSearchActivity,
    val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // A missing extra, or one of another type, makes this cast throw.
                return activity.intent.getSerializableExtra("siteDeviceModel") as SiteDeviceModel
            }
            1 -> {
                activity.finish()
                return Unit
            }
            else -> {
                activity.finish()
                return Unit
            }
        }
    }
}
