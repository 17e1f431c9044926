/*
 * Handles results for the site info screen, and the type decides how the untyped result is read.
 * Type 0 reads it as a time zone list and opens the picker for the zone matching the activity's
 * current time zone text. Other types read it as a failure: the loading indicator is hidden and
 * the mapped error is shown.
 */
package app.transfer.listener

import com.google.android.gms.tagmanager.DataLayer
import app.navigation.EntryProvider
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse
import hik.pm.business.hppfoundation.error.ErrorMapper

class TransferSiteInfoCallback(
    private val activity: TransferSiteInfoActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (type) {
            0 -> {
                val response = result as HCBTimeZoneResponse?
                val timezones = response?.timezones
                // A null response or a null zone list does nothing.
                if (timezones != null) {
                    // opens the time zone picker with the first zone matching the shown name
                    for ((_, id, displayName) in timezones) {
                        if (displayName == activity.mTimeZoneText) {
                            EntryProvider.getFrameEntry().openActivityForResult(activity, 1001,
                                "select_time_zone_page", DataLayer.mapOf("selectedId", id.toString()))
                            break
                        }
                    }
                }
            }
            else -> {
                val throwable = result as Throwable?
                activity.hideLoading()
                // A null throwable throws at !! after the loading indicator is already hidden.
                activity.showError(ErrorMapper.toErrorInfo(throwable!!))
            }
        }
    }
}
