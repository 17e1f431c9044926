/*
 * Adapts one activity to three callbacks: showing an error toast for a failure, stopping the
 * download service, and opening a site from an activity result.
 */
package app.device.setup

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import ezpm.activityresult.ActivityResultListener
import ezpm.dialog10.ClickCallback2
import app.functional.Consumer1
import ezpm.util6.CommonUtils2
import ezpm.util6.SiteDetailNavigator

import hik.business.os.convergence.app.update.app.SingleDownloadService
import hik.pm.business.hppfoundation.error.ErrorMapper

class DownloadActions(val activity: Activity) : Consumer1<Any?>, ClickCallback2, ActivityResultListener {

    override fun accept(t: Any?) {
        // errorMessage!! throws if the mapped error has no message.
        val convert = ErrorMapper.toErrorInfo(t as Throwable?)
        CommonUtils2.showErrorToast(activity.getApplicationContext(), convert.errorMessage!!)
    }

    override fun onClick() {
        // Clears the static notification flag and callback before stopping the service.
        SingleDownloadService.showNotification = false
        SingleDownloadService.callback = null
        activity.stopService(Intent(activity, SingleDownloadService::class.java))
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK; the activity must be a FragmentActivity or the cast below
        // throws.
        if (resultCode == -1 && data != null) {
            val siteId = data.getStringExtra("siteId")
            if (siteId != null) {
                SiteDetailNavigator.openSiteDetailById((activity as FragmentActivity), siteId)
            }
        }
    }
}
