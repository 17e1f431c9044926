package ezpm.login3

import android.graphics.Bitmap

import hik.business.os.convergence.feature.account.onehikid.LogInByType

/**
 * Implementers must provide onLoginResult and showTips; onUrlChanged has an empty default body, so
 * overriding it is optional.
 */
interface LoginCallback : AuthCallbackBase {
    fun onLoginResult(
        success: Boolean,
        needVerify: Boolean,
        useAnotherAccount: Boolean,
        bitmap: Bitmap?,
        loginType: LogInByType,
        ut: String
    )

    /**
     * Called only by implementers that choose to report URL changes; the default ignores the url.
     */
    fun onUrlChanged(url: String) {}

    fun showTips(tips: String)

    companion object {
        // Reports with the Hpc login type and an empty last argument; isOffline is not forwarded.
        fun callWithDefaults(
            callback: LoginCallback,
            success: Boolean,
            needVerify: Boolean,
            useAnotherAccount: Boolean,
            isOffline: Boolean,
            extra: Bitmap?
        ) {
            callback.onLoginResult(success, needVerify, useAnotherAccount, extra, LogInByType.Hpc, "")
        }
    }
}
