package ezpm.callback

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import ezpm.util6.SiteDetailNavigator

/**
 * Result callback of a screen started from [activity], handed to ActivityResultForwarder
 * (request code, result code, data). Kind 8: the batch-add result screen that the QR add flow
 * opens (ScanResultActivity); an OK result carrying a siteId opens that site, as the other
 * add-device result listeners (DownloadActions, GuideDialogHandler) do.
 */
class ActivityCallback(val activity: Activity, val kind: Int) : Function3<Int?, Int?, Intent?, Unit> {

    override fun invoke(requestCode: Int?, resultCode: Int?, data: Intent?) {
        when (kind) {
            8 -> {
                // -1 is Activity.RESULT_OK. The request code is not checked.
                if (resultCode == -1 && data != null) {
                    val siteId = data.getStringExtra("siteId")
                    if (siteId != null) {
                        // Throws ClassCastException if the activity is not a FragmentActivity.
                        SiteDetailNavigator.openSiteDetailById(activity as FragmentActivity, siteId)
                    }
                }
            }
            else -> throw IllegalStateException("ActivityCallback kind $kind is no result callback")
        }
    }
}
