/*
 * A feedback callback that forwards to its own FloatingBallController and remembers the last page
 * passed to showErrorMessage. showToast reaches the controller only for that remembered page, so a
 * matching showErrorMessage call must come first. For any other page, showToast hides that page's
 * handler instead. The remaining methods pass straight through.
 */
package ezpm.feedback.callback

import androidx.fragment.app.FragmentActivity
import app.pagename.PageNameRegistry
import hik.business.os.convergence.feature.account.login.server.LoginServer

class PageNavigator(activity: FragmentActivity) : FeedbackCallback {

    private val pageManager = FloatingBallController(activity)

    /**
     * The field starts as "unknown", so before the first showErrorMessage only a showToast for
     * "unknown" gets through.
     */
    private var lastPage: String = "unknown"

    override fun showToast(pageName: String) {
        // 只对上次记录的页面显示，其它页面隐藏其弹窗
        if (pageName == lastPage) {
            pageManager.showToast(pageName)
        } else {
            pageManager.pageHandlers[pageName]?.hide()
        }
    }

    override fun showErrorMessage(pageName: String) {
        // A logged-in user, while PageNameRegistry.registered is still false, gets the error path.
        // Otherwise the page goes through showToast. Either way the page becomes lastPage.
        if (LoginServer.getInstance().isLoggedIn && !PageNameRegistry.registered) {
            pageManager.showErrorMessage(pageName)
        } else {
            pageManager.showToast(pageName)
        }
        lastPage = pageName
    }

    override fun setSubmitEnabled(enable: Boolean) = pageManager.setSubmitEnabled(enable)

    override fun clearInput() = pageManager.clearInput()

    override fun hideLoading() = pageManager.hideLoading()

    override fun showImage(pageName: String) = pageManager.showImage(pageName)
}
