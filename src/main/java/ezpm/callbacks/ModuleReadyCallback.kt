package ezpm.callbacks

import android.app.Activity

/**
 * ModuleDownloader's completion callback for SiteDeviceActionHandler (kind 16). Written from that
 * caller and the same flow inline in UniversalRouterHandler.downloadAndShowModule: once the module
 * download reports back, the page is opened on the activity's UI thread; the result values are
 * not read.
 */
class ModuleReadyCallback(
    @JvmField val kind: Int,
    @JvmField val goPage: () -> Unit,
    @JvmField val activity: Activity
) : (Boolean, String?, String?) -> Unit {

    override fun invoke(success: Boolean, modulePath: String?, message: String?) {
        activity.runOnUiThread { goPage() }
    }
}
