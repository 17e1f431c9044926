/*
 * Makes a run of text clickable so that a tap opens the in-app web page at the statement URL built
 * with argument 1, titled with the terms-and-privacy string and started from the dialog's context.
 */
package app.login2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.common.AppHelpers

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.TermsPrivacyDialog
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class PrivacySpan(val dialog: TermsPrivacyDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        AboutWebActivity.openAboutWeb(
            dialog.requireContext(),
            dialog.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
            AppHelpers.buildStatementUrl(1)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base class colours the text with the link colour and underlines it, so the underline
        // is cleared afterwards to keep only the colour.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
