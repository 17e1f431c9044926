/*
 * Clickable span for the V4 company-info fragment; unlike the V3 spans, it reads the third
 * argument from the fragment's countryCode at click time, so the value current at the tap is used.
 */
package ezpm.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class CompanyV4PrivacySpan(private val fragment: LoginV4ImproveCompanyInfoFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        AboutWebActivity.openAboutWeb(
            fragment.requireActivity(),
            fragment.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            fragment.countryCode
        )
         fragment.requireActivity().overridePendingTransition(R.anim.login_v2_fragment_up_in,R.anim.login_v2_fragment_down_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
