/*
 * Routes to a Flutter page named by pageName through the ContentHelpers contract: it opens the
 * page full screen for installers not on the free version, and otherwise shows a not-supported
 * alert.
 */
package ezpm.navigation3

import androidx.fragment.app.FragmentActivity
import app.executors.ContentHelpers
import app.navigation.EntryProvider
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer

/**
 * 用于路由到一个 flutter 页面。
 *
 * @param pageName 页面名称。
 */
internal class FlutterPageRoute(private val pageName: String) : ContentHelpers() {

    override fun showBottomSheet(activity: FragmentActivity) {
        AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
    }

    override fun showFullScreen(activity: FragmentActivity) {
        EntryProvider.getFrameEntry().openFlutterPage(
            activity,
            pageName,
            null,
        )
    }

    /**
     * Throws a NullPointerException if no installer entity is loaded, and returns false for
     * free-version installers.
     */
    override fun isFullScreen(): Boolean =
        LoginServer.getInstance().installerEntity!!.isFreeVersion().not()
}
