/*
 * Turns a span of text into a link without underline that opens the statement page in the in-app
 * web view with a slide-up transition.
 */
package ezpm.upgrade3

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.common.AppHelpers
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.me.about.AboutWebActivity

class PrivacyLinkSpan(private val activity: UserUpgradeActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val title = activity.getString(R.string.kOSCVGLegalTermsAndPrivacyServices)
        // Statement URL variant 1 is opened; TermsLinkSpan opens the about URL under the same
        // title.
        val url = AppHelpers.buildStatementUrl(1)
        AboutWebActivity.openAboutWeb(activity, title, url)
        activity.overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the link colour from the superclass but drops the underline.
        ds.isUnderlineText = false
    }
}
