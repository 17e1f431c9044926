package hik.business.os.convergence.feature.device.add.manual

import hik.business.os.convergence.feature.site.remark.RemarkSiteActivity
import hik.business.os.convergence.model.bean.hcb.HCBTimeZone
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse

/**
 * Receives the HCB time zone list for a screen that shows a site's zone, stored as the server's
 * zone id. Kind 1: RemarkSiteActivity's time zone field gets the display name of the zone whose id
 * (as decimal text) equals [timeZone]; with no list or no match the field keeps its text.
 */
class TimeZoneCallback(
    private val target: Any,
    private val timeZone: String?,
    private val kind: Int
) : (HCBTimeZoneResponse?) -> Unit {

    override fun invoke(response: HCBTimeZoneResponse?) {
        when (kind) {
            1 -> {
                val activity = target as RemarkSiteActivity
                val zone: HCBTimeZone = response?.timezones
                    ?.firstOrNull { it.id.toString() == timeZone } ?: return
                activity.siteTimeZoneTv.text = zone.displayName
            }
            else -> throw IllegalStateException("TimeZoneCallback kind $kind is not handled")
        }
    }
}
