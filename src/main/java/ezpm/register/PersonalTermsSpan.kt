/*
 * Personal-info terms span: identical to the personal privacy span except that keySecond is the
 * value given to openAboutWeb, so the two links differ only in that argument.
 */
package ezpm.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class PersonalTermsSpan(private val fragment: LoginV3ImprovePersonalInfoFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        AboutWebActivity.openAboutWeb(
            fragment.requireActivity(),
            fragment.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            LoginV3ImprovePersonalInfoFragment.keySecond
        )
        // Runs after openAboutWeb, as overridePendingTransition only changes a transition that is
        // already pending.
        fragment.requireActivity().overridePendingTransition(R.anim.login_v2_fragment_up_in,R.anim.login_v2_fragment_down_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
