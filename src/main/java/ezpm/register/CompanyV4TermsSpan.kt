/*
 * V4 terms counterpart: on tap it passes the fragment's defaultText, read at click time, as
 * openAboutWeb's third argument, then applies the up-in/down-out animations; the link is drawn
 * without an underline.
 */
package ezpm.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class CompanyV4TermsSpan(private val fragment: LoginV4ImproveCompanyInfoFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        AboutWebActivity.openAboutWeb(
            fragment.requireActivity(),
            fragment.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            fragment.defaultText
        )
        // The animations apply to the transition started just before, so this call has to stay
        // after openAboutWeb.
        fragment.requireActivity().overridePendingTransition(R.anim.login_v2_fragment_up_in,R.anim.login_v2_fragment_down_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
