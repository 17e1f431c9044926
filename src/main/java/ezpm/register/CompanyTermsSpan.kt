/*
 * Same click behaviour as the company privacy span, but passes TERM_URL_TYPE, so openAboutWeb
 * receives the terms type instead of the privacy one; both spans share the same title string.
 */
package ezpm.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.me.about.AboutWebActivity

/**
 * 点击条约、隐私选项的回调监听
 */
class CompanyTermsSpan(private val fragment: LoginV3ImproveCompanyInfoFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        AboutWebActivity.openAboutWeb(
            fragment.requireActivity(),
            fragment.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            LoginV3ImproveCompanyInfoFragment.TERM_URL_TYPE
        )
        fragment.requireActivity().overridePendingTransition(R.anim.login_v2_fragment_up_in,R.anim.login_v2_fragment_down_out)

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super, which turns underlining on, so the link keeps its colour but shows no
        // underline.
        ds.isUnderlineText = false
    }
}
