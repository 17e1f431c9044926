package ezpm.deeplink

import android.app.Activity
import hik.business.os.convergence.app.App

/**
 * Opens the page that a link asked for while no one was logged in, for CommonServiceImpl's
 * handlePendingDeepLink. Written from its call site and app.dialog.AppPresenter2 (App.sAppState),
 * which caches the link's page and product id in openPageAfterLogin when logged out and reads
 * them back nowhere else.
 */
object DeepLinkLauncher {

    @JvmStatic
    fun launch(activity: Activity) {
        val handler = App.sAppState ?: return
        val pageName = handler.pendingPageName ?: return
        val productId = handler.pendingProductId
        // Cleared first, so the cached page opens once.
        handler.pendingPageName = null
        handler.pendingProductId = null
        // openPageAfterLogin opens it on the current activity (the one the caller passes) once logged in.
        handler.openPageAfterLogin(pageName, productId, null, null)
    }
}
