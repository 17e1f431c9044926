package ezpm.h5

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import hik.hpc.webview.module.LocalResource
import hik.hpc.webview.module.OnSiteActivity
import hik.hpc.webview.module.SubDeviceUpgradeActivity

/**
 * Opens the page of a downloaded local H5 module. Written from its caller,
 * UniversalRouterHandler.downloadAndShowModule (after ModuleDownloader reports the module ready),
 * and the pages that stand for the modules: OnSiteActivity and SubDeviceUpgradeActivity build
 * their own local url and read the route params through UniversalRouter.getParams(intent).
 */
object LocalH5Launcher {

    // Internal like LocalResource, which it takes (one module).
    @JvmStatic
    internal fun open(activity: FragmentActivity, localResource: LocalResource, params: String?) {
        val page = when (localResource) {
            LocalResource.OnSite -> OnSiteActivity::class.java
            LocalResource.SubDeviceUpgrade -> SubDeviceUpgradeActivity::class.java
            // NvsChannels (HcMobileShareLocal): no page for it stands in any file.
            else -> return
        }
        // Started directly: pushing the route through UniversalRouter again would meet the same
        // local-H5 interceptor. The extra is the one UniversalRouter.getParams reads.
        activity.startActivity(Intent(activity, page).putExtra("UNIVERSAL_EXTRA_PARAMS_STR", params))
    }
}
