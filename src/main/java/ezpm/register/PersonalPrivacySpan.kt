/*
 * Clickable span for the V3 personal-info fragment: a tap passes the activity, the legal-terms
 * title and the fragment's keyFirst to AboutWebActivity.openAboutWeb, then overrides the
 * transition animations; drawing keeps the link colour but removes the underline.
 */
package ezpm.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class PersonalPrivacySpan(private val fragment: LoginV3ImprovePersonalInfoFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        AboutWebActivity.openAboutWeb(
            fragment.requireActivity(),
            fragment.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            LoginV3ImprovePersonalInfoFragment.keyFirst
        )
        fragment.requireActivity().overridePendingTransition(R.anim.login_v2_fragment_up_in,R.anim.login_v2_fragment_down_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Placed after super because the default ClickableSpan drawing enables the underline.
        ds.isUnderlineText = false
    }
}
