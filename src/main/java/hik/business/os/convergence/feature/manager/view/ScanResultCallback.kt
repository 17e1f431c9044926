/*
 * Handles a scan screen's result: on RESULT_OK with a FragmentActivity host it opens the detail of
 * the site named by the "siteId" extra; requestCode is ignored, and a missing intent or extra does
 * nothing.
 */
package hik.business.os.convergence.feature.manager.view

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import ezpm.util6.SiteDetailNavigator

class ScanResultCallback(private val topActivity: Activity) : (Int, Int, Intent?) -> Unit {

    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && topActivity is FragmentActivity) {
            data?.getStringExtra("siteId")?.let {
                SiteDetailNavigator.openSiteDetailById(topActivity, it)
            }
        }
    }
}
