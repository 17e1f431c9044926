/*
 * Clickable span for the V3 company-info fragment: a tap hands the activity, the legal-terms title
 * and PRIVACY_TYPE to AboutWebActivity.openAboutWeb, and the link is drawn without an underline.
 */
package ezpm.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class CompanyPrivacySpan(private val fragment: LoginV3ImproveCompanyInfoFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        AboutWebActivity.openAboutWeb(
            fragment.requireActivity(),
            fragment.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            LoginV3ImproveCompanyInfoFragment.PRIVACY_TYPE
        )
        // Must follow openAboutWeb, since overridePendingTransition only changes a transition that
        // is already pending.
        fragment.requireActivity().overridePendingTransition(R.anim.login_v2_fragment_up_in,R.anim.login_v2_fragment_down_out)

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
