/*
 * Turns a numeric code and an optional sub-status string into a user-facing message taken from
 * ERROR_CODE string resources. The sub-status string is tried first, then the numeric code, and a
 * generic failure text with the code appended is the last resort.
 */
package app.enums

import android.content.Context

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler.ERROR_CODE

object ErrorMessages {
    fun getErrorMessage(context: Context, i: Int, str: String?): String {
        var errorcode: ERROR_CODE? = null
        // The sub-status match is tried only when i is -1 or 0 and str is non-empty. For example,
        // i = 0 with str "x" searches by sub-status, while i = 5 skips straight to the numeric
        // search.
        if (!(i != -1 && i != 0 || str == null || str.isEmpty())) {
            val values = ERROR_CODE.values()
            for (error_code in values) {
                if (error_code.subStatusCode == str) {
                    errorcode = error_code
                    break
                }
            }
        }
        var errorcode2: ERROR_CODE? = errorcode
        // This also runs when a sub-status was given but matched nothing, so i = 0 can still match
        // an entry whose errorCode is 0.
        if (errorcode2 == null) {
            val values2 = ERROR_CODE.values()
            for (error_code2 in values2) {
                if (error_code2.errorCode == i) {
                    errorcode2 = error_code2
                    break
                }
            }
        }
        // With no match at all, the generic text is returned with the code appended, e.g. i = 5
        // gives "<operational fail text> (5)".
        if (errorcode2 == null) {
            val sb = StringBuilder()
            sb.append(context.getString(R.string.hc_public_operational_fail))
            sb.append(" (")
            sb.append(i)
            sb.append(")")
            return sb.toString()
        }
        val string = context.getString(errorcode2.resId)
        return string
    }
}
