/*
 * Handles a click on the third-party auth screen: mode 0 finishes the hosting activity, and any
 * other mode casts that activity to LoginV2Callback and returns to login.
 */
package app.login.listeners

import android.view.View
import ezpm.login3.LoginV2Callback
import hik.business.os.convergence.feature.account.loginauth.ThirdPartyAuthFragment

class ThirdPartyAuthClickListener(val fragment: ThirdPartyAuthFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.requireActivity().finish()
            }
            else -> {
                (fragment.activity as LoginV2Callback).backToLogin()
            }
        }
    }
}
