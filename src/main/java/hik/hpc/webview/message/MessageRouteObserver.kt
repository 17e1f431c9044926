package hik.hpc.webview.message

import android.app.Activity
import app.webview.WebViewLauncher
import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo
import hik.hpc.webview.common.HPCCommonWebRouter
import hik.hpc.webview.common.ViewModelObserver
import hik.hpc.webview.utils.RouterParserUtils

/**
 * The page moves of a MessageActivity, written from its one caller (MessageActivity.createRouter)
 * in the form of MessageCenterFragment's observer: a presented page opens in
 * CommonInnerPresentActivity (WebViewLauncher.launch) and an in-app route in another
 * MessageActivity, both resolved against [url] without its fragment; a close request finishes the
 * activity.
 */
class MessageRouteObserver(
    private val activity: Activity,
    private val url: String?
) : ViewModelObserver {

    override fun onPresent(info: Present, commonWebRouter: HPCCommonWebRouter) {
        val pageBase = RouterParserUtils.removeFragment(url.orEmpty())
        WebViewLauncher.launch(
            activity,
            commonWebRouter.toPercentNavBundle(info, pageBase),
            info.url,
            pageBase,
            null
        )
    }

    override fun onRoute(info: RouterInfo, commonWebRouter: HPCCommonWebRouter) {
        val pageBase = RouterParserUtils.removeFragment(url.orEmpty())
        // No callback is passed, as MessageCenterFragment's route does.
        MessageActivity.Launcher.start(activity, commonWebRouter.toNavBundle(info, pageBase), null)
    }

    override fun dismiss() {
        activity.finish()
    }
}
