/*
 * Handles the two clicks on the email-entry screen, chosen by action. Action 0 trims and checks
 * the email. In register mode it then verifies the email and entered code through the presenter;
 * otherwise it replaces the screen with the password fragment, which carries the email, and logs
 * analytics. Any other action moves focus to the activity's input and clears the email field's
 * focus.
 */
package app.login.listeners

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.account.email.EmailVerifyPresenter
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment

class LoginV2EmailClickListener(@JvmField val fragment: LoginV2InputEmailFragment, @JvmField val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val email = fragment.loginV2Et.content.trim()
                if (fragment.loginV2Et.checkEmail(email)) {
                    val activity = fragment.activity
                    // A detached fragment has no activity, so nothing is verified or shown, but
                    // the analytics below still run.
                    if (activity != null) {
                        if (fragment.isRegister) {
                            // A hidden code field gives an empty code, which takes the same error
                            // path as an empty entry.
                            val verifyCode =
                                if (fragment.binding.registerAuthCodeCetvw.visibility == View.VISIBLE) fragment.binding.registerAuthCodeCetvw.content else ""
                            if (TextUtils.isEmpty(verifyCode)) {
                                fragment.binding.registerAuthCodeCetvw.showError(fragment.getString(R.string.kOSCVGVerifyCodeEmpty))
                                // Returning here also skips both analytics events at the end of
                                // this branch.
                                return
                            }

                            (fragment.presenter as EmailVerifyPresenter).verifyEmailCode(email, verifyCode)

                        } else {
                            val passwordFragment = LoginV2InputPasswordFragment().apply {
                                arguments = Bundle().apply {
                                    putString("email_address", email)
                                }
                            }

                            CommonUtils2.replaceFragmentWithAnimation(
                                R.id.content_fragment_container,
                                passwordFragment,
                                passwordFragment::class.java.simpleName,
                                activity
                            )
                        }
                    }
                }

                // This runs even when the email fails checkEmail, and the login event is logged
                // only outside register mode.
                if (fragment.isRegister.not()) FlurryReporter.logEvent(LoginAnalysis.EventId.LOGIN_HPC_INPUTEMAIL_NEXT.eventId)
                FlurryReporter.logEventKey(FlurryAnalysisEnum.LOGIN_EMAIL_NEXT_CLICK)
            }

            else -> {
                // A null callback skips the focus request, and a non-null callback must be a
                // LoginV2Activity for the cast to succeed.
                fragment.callback?.let { callback ->
                    (callback as LoginV2Activity).requestInputFocus()
                }
                fragment.loginV2Et.clearFocus()
            }
        }
    }
}
