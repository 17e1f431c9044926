/*
 * Renews a scanned device's site-manager permission through the cloud API, refreshes the site
 * model and the device's site record in parallel, then either opens the site detail page or shows
 * a hint dialog giving the permission time in hours. Any exception from the request, either sync,
 * the lookup or the dialog goes to the caller's ifError callback. The scanner's loading indicator
 * is hidden and scanning paused afterwards on both paths. The private helpers turn milliseconds
 * into hours text and build the dialog, whose OK button opens the same detail route as the direct
 * path.
 */
package hik.business.os.convergence.feature.manager.view

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.JsonUtils
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.ep.module.EntryHelper
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.scanqrcode.BarScanner

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import app.log.StringFormatter
import ezpm.util6.createPromptDialog
import java.math.RoundingMode
import java.text.DecimalFormat

internal suspend fun BusinessViewManager.renewalSiteManager(
    deviceSerial: String, activity: FragmentActivity,
    ifError: () -> Unit
) {
    try {
        // The renewal response is needed first because both syncs below run on it and its siteId,
        // remainingTime and delayTime decide the outcome.
        val renewalSiteManager = CloudRetrofitClient.getInstance().api.renewalSiteManagerPermission(deviceSerial).awaitFirstData()
        coroutineScope {
            // Site and device sync run in parallel; both are awaited before the result is shown
            val siteSync = async {
                renewalSiteManager.fetchSiteModel()
            }
            val deviceSync = async {
                renewalSiteManager.fetchSiteDevice(deviceSerial)
            }
            // getOrThrow rethrows a failed Result, so a failure in either sync skips every branch
            // below and ends in ifError.
            siteSync.await().getOrThrow()
            deviceSync.await().getOrThrow()
        }

        // A remainingTime of -1 skips the hint and opens the site detail page straight away, with
        // the site serialized to JSON under "siteModel".
        if (renewalSiteManager.remainingTime == -1) {
            val siteData = RepositoryManager.getInstance().getSiteDataById(renewalSiteManager.siteId)
            val bundle = HashMap<String, Any>()
            bundle["siteModel"] = JsonUtils.toJson(siteData)
            EntryHelper.epFrameEntry.openRoute("site_detail_page", bundle)
        } else if (renewalSiteManager.remainingTime > renewalSiteManager.delayTime) {
            // Both times are shown when remaining exceeds delay: delayTime 3_600_000 and
            // remainingTime 7_200_000 give "1" and "2".
            siteHavePermissionHint(
                StringFormatter.formatString(activity, R.string.kOSCVGSiteDelayValidityOfPermission,
                    formatPermissionTime(renewalSiteManager.delayTime), formatPermissionTime(renewalSiteManager.remainingTime)),
                renewalSiteManager.siteId, activity)
        } else {
            // Equal times also land here, and only the delay hours are shown.
            siteHavePermissionHint(
                StringFormatter.formatString(activity,
                    R.string.kOSCVGSiteValidityOfPermission, formatPermissionTime(renewalSiteManager.delayTime)),
                renewalSiteManager.siteId,
                activity)
        }
    } catch (e: Exception) {
        ifError.invoke()
    } finally {
        // Runs after success and after an error alike, so the scanner never stays in its loading
        // state.
        BarScanner.hideLoading()
        BarScanner.pauseScan()
    }
}

/**
 * Hours with at most two decimals, rounded down, as the add-device screen's renewal dialog shows
 * them: 5_400_000 ms gives "1.5".
 */
private fun formatPermissionTime(timeMs: Int): String {
    val df = DecimalFormat("0.##")
    df.roundingMode = RoundingMode.FLOOR
    // The first two divisions are integer ones, so leftover seconds drop before the division by
    // 60.0, and FLOOR then cuts rather than rounds: 6_000_000 ms is 100 minutes, about 1.667
    // hours, shown as "1.66".
    return df.format(timeMs / 1000 / 60 / 60.0)
}

/**
 * The renewal hint, as the add-device screen shows it: OK opens the site's detail page, the close
 * button finishes the activity.
 */
private fun siteHavePermissionHint(text: String, siteId: String, activity: FragmentActivity) {
    createPromptDialog(
        DialogType.TIP, activity.getString(R.string.kOSCVGHint), text,
        listOf(activity.getString(R.string.kOSCVGOK)),
        listOf(DialogInterface.OnClickListener { _, _ ->
            val siteData = RepositoryManager.getInstance().getSiteDataById(siteId)
            // The site is looked up only when OK is clicked, so the page gets the repository's
            // data as it stands at that moment.
            val bundle = HashMap<String, Any>()
            bundle["siteModel"] = JsonUtils.toJson(siteData)
            EntryHelper.epFrameEntry.openRoute("site_detail_page", bundle)
        }),
        true, DialogInterface.OnClickListener { _, _ -> activity.finish() }, false, false, null
    ).show(activity.supportFragmentManager)
}
