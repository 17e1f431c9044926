/*
 * A feedback callback where mode 0 forwards straight to its own FloatingBallController and any
 * other mode routes by page name. In routing mode, showToast hides the page's handler and then
 * acts on only three names. Two of those set the shared PageNameRegistry.registered flag, which
 * PageNavigator also checks. showErrorMessage sends homeMine to the toast path and drops
 * main_tab_page.
 */
package ezpm.feedback.callback

import androidx.fragment.app.FragmentActivity
import app.pagename.PageNameRegistry

class PageSwitcher(
    private val mode: Int,
    activity: FragmentActivity,
) : FeedbackCallback {

    private val pageManager = FloatingBallController(activity)

    override fun showToast(pageName: String) {
        when (mode) {
            0 -> pageManager.showToast(pageName)
            else -> {
                // 先隐藏该页面已有的弹窗，再按页面决定如何显示
                pageManager.pageHandlers[pageName]?.hide()
                // Any page name not listed below is only hidden, and nothing is shown afterwards.
                when (pageName) {
                    "explore" -> {
                        PageNameRegistry.registered = true
                        // The explore page is shown under the "unknown" key, not under its own
                        // name.
                        pageManager.showToast("unknown")
                    }
                    "homeMine" -> {
                        pageManager.showErrorMessage(pageName)
                    }
                    "web_support" -> {
                        PageNameRegistry.registered = true
                        pageManager.showToast(pageName)
                    }
                }
            }
        }
    }

    override fun showErrorMessage(pageName: String) {
        when (mode) {
            0 -> pageManager.showErrorMessage(pageName)
            else -> {
                // homeMine is crossed over: its toast goes to showErrorMessage and its error
                // message goes to showToast.
                if (pageName == "homeMine") {
                    pageManager.showToast(pageName)
                } else if (pageName != "main_tab_page") {
                    pageManager.showErrorMessage(pageName)
                }
            }
        }
    }

    override fun setSubmitEnabled(enable: Boolean) = pageManager.setSubmitEnabled(enable)

    override fun clearInput() = pageManager.clearInput()

    override fun hideLoading() = pageManager.hideLoading()

    override fun showImage(pageName: String) = pageManager.showImage(pageName)
}
