/*
 * Checks VAT number input against the country's pattern and returns a formatted error message, or
 * null when the input is acceptable. A required value must always match, while an optional value
 * may be empty.
 */
package app.wrappers

import android.content.Context
import app.executors.ContentHelpers.Companion.matchesCountryPhone
import hik.common.os.deviceaccess.base.union.getFormatString
import hik.business.os.convergence.R

internal class VatNumberValidator(
    val country: String,
    val isRequired: Boolean
) : StringResolver {

    /**
     * For example, optional and "" returns null, while required and "" returns an error unless the
     * country check accepts empty text.
     */
    override fun resolve(context: Context, text: String): String? {
        if (isRequired && !matchesCountryPhone(country, text)) {
            return context.getFormatString(R.string.kOSCVGNormalInputError, context.getString(R.string.kOSCVGVatNumber))
        }

        if (!isRequired && text.isNotEmpty() && !matchesCountryPhone(country, text)) {
            return context.getFormatString(R.string.kOSCVGNormalInputError, context.getString(R.string.kOSCVGVatNumber))
        }

        return null
    }

}
