package hik.business.os.convergence.feature.site.detail

import hik.business.os.convergence.model.bean.hcb.HCBTimeZone
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse

/**
 * Written from its caller, SiteDetailInfoActivity.showSiteDetail: receives the HCB time zone list
 * for an HCB site, whose zone is stored as the server's zone id, and shows the display name of the
 * zone whose id (as decimal text) equals [timeZone] (as TimeZoneCallback does for the change
 * screen); with no list or no match the field keeps its text.
 */
class ActivityChannelHandler(
    private val activity: SiteDetailInfoActivity,
    private val timeZone: String?
) : (HCBTimeZoneResponse?) -> Unit {

    override fun invoke(response: HCBTimeZoneResponse?) {
        val zone: HCBTimeZone = response?.timezones
            ?.firstOrNull { it.id.toString() == timeZone } ?: return
        activity.timezoneTv.text = zone.displayName
    }
}
