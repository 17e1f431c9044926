/*
 * Makes a run of text clickable so that a tap opens the in-app web page at the about URL, titled
 * with the same terms-and-privacy string and started from the dialog's context.
 */
package app.login2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.common.AppHelpers

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.TermsPrivacyDialog
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class TermsSpan(val dialog: TermsPrivacyDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        AboutWebActivity.openAboutWeb(
            dialog.requireContext(),
            dialog.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            AppHelpers.getAboutUrl()
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base class sets the link colour and an underline, and clearing the underline after
        // this call leaves the text coloured but not underlined.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
