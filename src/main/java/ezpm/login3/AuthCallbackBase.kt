package ezpm.login3

import app.ui.PartLoadingView
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.model.bean.LoginAuthErrorResponse
import hik.business.os.convergence.model.bean.LoginUnbindBean

/**
 * The view that the login presenter reports to: loading, errors and the outcome of a login. Each
 * outcome has an empty default, so a view overrides only those it shows.
 */
interface AuthCallbackBase : PartLoadingView {
    /** The account logged in; bean is the installer it belongs to. */
    fun onLoginSuccess(bean: InstallerEntity) {
    }

    /** The account is not authorised for this login (for example a second factor is required). */
    fun onLoginAuthError(loginAuthErrorResponse: LoginAuthErrorResponse?) {
    }

    /** The login was refused before a session was made. */
    fun onAuthFailed() {
    }

    /** The page for unfreezing a frozen account has been opened. */
    fun onUnfreezePageOpened() {
    }

    fun onUnbindSuccess(bean: LoginUnbindBean?) {
    }

    fun onUnbindError(bean: LoginUnbindBean?) {
    }

    // The outcomes of the presenter's sendActiveAccountEmail / sendRegisterEmail / checkPassword
    // (another version reported them to its view AuthView, which is this interface);
    // no view in any file shows them, so each has an empty default like the outcomes above.

    /** The account-activation mail was sent. */
    fun showSendEmailSuccess() {
    }

    /** The account-activation mail was not sent. */
    fun showSendEmailFailed() {
    }

    /** The register mail was sent to [email]. */
    fun updateEmailInfo2(email: String) {
    }

    /** The installer's password check passed. */
    fun checkPasswordSuccess() {
    }

    /** The installer's password check failed with [message]. */
    fun checkPasswordFailed(message: String?) {
    }
}
