package app.wrappers

import android.content.Context
import ezpm.resources.getFormattedString
import ezpm.validation.matchesCountryPhone
import hik.business.os.convergence.R

internal class VatNumberValidator(
    val country: String,
    val isRequired: Boolean
) : StringResolver {

    /**
     * Returns null when the text is accepted, otherwise the error message.
     */
    override fun resolve(context: Context, text: String): String? {
        // A required field fails even when empty if the match rejects it.
        if (isRequired && !matchesCountryPhone(country, text)) {
            return getFormattedString(context, R.string.kOSCVGNormalInputError, context.getString(R.string.kOSCVGVatNumber))
        }

        // An optional field accepts empty text and checks only non-empty input.
        if (!isRequired && text.isNotEmpty() && !matchesCountryPhone(country, text)) {
            return getFormattedString(context, R.string.kOSCVGNormalInputError, context.getString(R.string.kOSCVGVatNumber))
        }

        return null
    }

}
