package ezpm.loginloader

import app.wrappers.Callback2
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment
import hik.business.os.convergence.feature.account.onehikid.LogInByType

/**
 * The image-code field of the password page (its verify-code listener); [kind] 28 is the only one
 * built. A tap on the code image or its refresh button asks for a new image code for the login
 * session that the last attempt returned ([lastSessionId]), under the same login type.
 */
class ExecuteLoginLoader(
    private val logType: LogInByType,
    private val kind: Int,
    private val fragment: LoginV2InputPasswordFragment,
    private val lastSessionId: String,
) : Callback2 {

    override fun onCompleted() {
        when (kind) {
            28 -> fragment.presenter.refreshSecurityCode2(lastSessionId, logType)
            else -> throw IllegalStateException("ExecuteLoginLoader: unknown kind $kind")
        }
    }
}
