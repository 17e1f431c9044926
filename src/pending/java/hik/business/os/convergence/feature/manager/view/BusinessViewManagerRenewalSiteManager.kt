package hik.business.os.convergence.feature.manager.view

import androidx.fragment.app.FragmentActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.JsonUtils
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.ep.module.EntryHelper
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.scanqrcode.BarScanner

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import binder.SelectedCountBinder

internal suspend fun BusinessViewManager.renewalSiteManager(
    deviceSerial: String, activity: FragmentActivity,
    ifError: () -> Unit
) {
    // Any failure in the request, either sync, or showing the result goes to ifError instead of
    // propagating.
    try {
        val renewalSiteManager = CloudRetrofitClient.getInstance().api.renewalSiteManagerPermission(deviceSerial).awaitFirstData()
        // coroutineScope returns only after both children finish; if one throws, the other is
        // cancelled and the exception reaches the catch.
        coroutineScope {
            // Site and device sync run in parallel; both are awaited before the result is shown
            val siteSync = async {
                syncRenewalSite(renewalSiteManager)
            }
            val deviceSync = async {
                syncRenewalDevice(renewalSiteManager, deviceSerial)
            }
            siteSync.await()
            deviceSync.await()
        }

        // A remainingTime of -1 opens the site detail page instead of showing a permission hint.
        if (renewalSiteManager.remainingTime == -1) {
            val siteData = RepositoryManager.getInstance().getSiteDataById(renewalSiteManager.siteId)
            val bundle = HashMap<String, Any>()
            bundle["siteModel"] = JsonUtils.toJson(siteData)
            EntryHelper.epFrameEntry.openRoute("site_detail_page", bundle)
        } else if (renewalSiteManager.remainingTime > renewalSiteManager.delayTime) {
            // The hint names both delay and remaining time only when remaining exceeds delay;
            // otherwise it shows the delay alone.
            siteHavePermissionHint(
                SelectedCountBinder.formatString(activity, R.string.kOSCVGSiteDelayValidityOfPermission,
                    formatPermissionTime(renewalSiteManager.delayTime), formatPermissionTime(renewalSiteManager.remainingTime)),
                renewalSiteManager.siteId, activity)
        } else {
            siteHavePermissionHint(
                SelectedCountBinder.formatString(activity,
                    R.string.kOSCVGSiteValidityOfPermission, formatPermissionTime(renewalSiteManager.delayTime)),
                renewalSiteManager.siteId,
                activity)
        }
    } catch (e: Exception) {
        ifError.invoke()
    } finally {
        // Runs on success and failure alike, so loading always ends and scanning pauses.
        BarScanner.hideLoading()
        BarScanner.pauseScan()
    }
}
