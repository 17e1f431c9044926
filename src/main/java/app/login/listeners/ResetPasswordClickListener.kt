/*
 * Handles clicks on the reset-password screen according to the mode given at construction. Mode 0
 * hides the keyboard and swaps in the password input fragment, with the screen's email stored
 * under "email_address". Any other mode asks the hosting activity, cast to LoginV2Callback, to go
 * back to login.
 */
package app.login.listeners

import android.os.Bundle
import android.view.View
import ezpm.login3.LoginV2Callback
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.ResetPasswordFragment

class ResetPasswordClickListener(val fragment: ResetPasswordFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The let skips the swap while the fragment has no activity, and it also supplies
                // that activity as the host for the replace call.
                fragment.activity?.let {
                    SystemUtils.hideKeyboard(v)
                    CommonUtils2.replaceFragmentWithAnimation(R.id.content_fragment_container,
                        LoginV2InputPasswordFragment().apply {
                            val bundle = Bundle()
                            bundle.putString("email_address", fragment.email)
                            arguments = bundle
                        },
                        LoginV2InputPasswordFragment::class.java.simpleName,
                        it)
                }
            }
            else -> {
                (fragment.activity as LoginV2Callback).backToLogin()
            }
        }
    }
}
