/*
 * Binds an email suggestion popup to the site-share input field, accepting every field as an email
 * field and returning that input only while it is enabled.
 */
package app.functions

import android.widget.EditText
import app.wrappers.EmailSuggestionPopup
import hik.business.os.convergence.feature.site.share.SiteShareActivity

internal class SiteShareTextValidator(activity: SiteShareActivity, private val input: EditText) : EmailSuggestionPopup(activity) {
    override fun isEmailField(editText: EditText): Boolean {
        return true
    }
    override fun findEmailEditText(): EditText? {
        return if (input.isEnabled) input else null
    }

}
