/*
 * Runs one deferred step on the login activity, chosen by an action code. Codes 0, 1 and 2 all
 * call adjustLayoutHeight(false), and any other code makes the binding's leftBottomIcon visible.
 */
package app.login.listeners

import android.view.View
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity

class LoginV2DelayedAction(
    @JvmField val activity: LoginV2Activity,
    @JvmField val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                activity.adjustLayoutHeight(false)
            }
            1 -> {
                activity.adjustLayoutHeight(false)
            }
            2 -> {
                activity.adjustLayoutHeight(false)
            }
            else -> {
                with(activity.binding) {
                    leftBottomIcon.visibility = View.VISIBLE
                }
            }
        }
    }
}
