/*
 * Handles a time zone list response for the site config screen. It looks for zones whose display
 * name equals the text in the activity's time zone field. Type 0 sends each match's id to the
 * shared transfer view model. Other types open the time zone picker for a result, with that id
 * preselected.
 */
package app.transfer.listener

import app.navigation.EntryProvider
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteConfigActivity
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse

class TransferSiteConfigCallback(
    private val activity: TransferSiteConfigActivity,
    private val type: Int
) : (HCBTimeZoneResponse?) -> Unit {

    override fun invoke(result: HCBTimeZoneResponse?) {
        when (type) {
            0 -> {
                // Every matching zone is acted on, not just the first. A null result throws at !!.
                result!!.timezones.forEach {
                    if (it.displayName == activity.timeZone.text.toString()) {
                        // When transferViewModel is null, the match is skipped without notice.
                        DeviceManager.getInstance().transferViewModel?.synchronizeTimeZone(it.id.toString())
                    }
                }
            }
            else -> {
                result!!.timezones.forEach {
                    if (it.displayName == activity.timeZone.text.toString()) {
                        EntryProvider.getFrameEntry().openActivityForResult(activity, 1001,
                            "select_time_zone_page", mapOf("selectedId" to "${it.id}"))
                    }
                }
            }
        }
    }
}
