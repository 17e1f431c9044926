/*
 * Confirms logout from the settings action sheet, acting only on position 0. It signs out locally
 * and on the platform, then clears the pooled WebView's cache, including disk files. Finally it
 * starts the register/login guide.
 */
package ezpm.accountui

import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.account.SettingsActivity
import hik.common.os.commonwidget.actionssheet.ActionSheetAgain
import hik.common.os.webview.WebViewPool

/**
 * ActionSheetAgain.ActionSheetAgainClickListener
 * for handling logout confirmation to confirm
 */
class LogoutSheetListener(private val activity: SettingsActivity) : ActionSheetAgain.ActionSheetAgainClickListener {
    override fun onActionSheetAgainClick(text: String, position: Int) {
        if (position == 0) {
            LoginServer.getInstance().logout()
            LoginServer.getInstance().logoutByPlatform()
            WebViewPool.getWebView(activity).webView.clearCache(true)
            RegisterLoginGuideActivity.start(activity)
        }
    }

    /**
     * Cancelling the sheet leaves the session untouched.
     */
    override fun onCancel() {
        // DO NOTHING
    }
}
