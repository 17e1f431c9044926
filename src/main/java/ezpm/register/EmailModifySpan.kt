/*
 * Clickable span that lets the user change the email on the verification code page. A tap logs an
 * analytics event and hides the keyboard. With a host activity, it opens the email update screen
 * with the stored register error data when the last error type was email_duplicate. Otherwise it
 * slides in the email input fragment in register mode, prefilled with the current email. The span
 * is drawn without an underline.
 */
package ezpm.register

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.register.LoginV2SendVerifyCodeFragment
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

class EmailModifySpan(private val fragment: LoginV2SendVerifyCodeFragment): ClickableSpan() {
    override fun onClick(widget: View) {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.LOGIN_REGIST_CODE_MODITY_EMAIL_CLICK)
        fragment.activity?.let { fragmentActivity -> SystemUtils.hideKeyboardInActivity(fragmentActivity)}
        val activity = fragment.activity
        if(activity!=null) {
            // The early return keeps the duplicate-email case from also replacing the fragment
            // below.
            if(LoginV2SendVerifyCodeFragment.errorType == "email_duplicate"){
                OneHikIdActivity.startUpdateEmail(activity, LoginV2SendVerifyCodeFragment.registerErrorData, true)
                return
            }
            CommonUtils2.replaceFragmentWithAnimations(
                    R.id.content_fragment_container,
                    LoginV2InputEmailFragment().apply {
                        // These keys pass the register flag, the static email from the verify code
                        // fragment and the send-to-this flag to the new fragment.
                        arguments = Bundle().apply {
                                putBoolean("is_register", true)
                                putString("email_address", LoginV2SendVerifyCodeFragment.email)
                                putBoolean("send_email_verifycode_to_this", true)
                        }
                    },
                    activity,
                    R.anim.login_v2_fragment_left_to_right_in,
                    R.anim.login_v2_fragment_left_to_right_out,
                    R.anim.login_v2_fragment_left_to_right_in,
                    R.anim.login_v2_fragment_left_to_right_out
            )
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the link color and underline to the paint, and only the underline is then
        // turned off.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

}
