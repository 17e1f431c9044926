/*
 * Converts error codes into message strings and turns numeric codes into prefixed code strings.
 * The lookup source is chosen on each call, and formatting depends on the error type.
 */
package ezpm.errorcode

import app.device.CommonUtils2
import app.log.Logger2
import ezpm.track.ClassNameUtils
import hik.common.os.errorcode.management.ErrorManager
import hik.pm.business.hppfoundation.error.ErrorType
import java.util.Locale

object ErrorMessages {
    @JvmStatic
    fun getErrorString2(errorCode: String): String {
        Logger2.debug("getStringFromError", "errorCode = $errorCode")
        return if (ClassNameUtils.routeDelegate == null) {
            ErrorManager.getInstance().getErrorString(errorCode)
        } else {
            ezpm.errormsg.ErrorMessages.getErrorMessage(errorCode)
        }
    }

    @JvmStatic
    fun formatErrorCode(
        code: Int,
        errorType: ErrorType,
    ): String {
        // The five listed types append the raw code to their prefix. All other types use the %06d
        // pattern with Locale.ENGLISH, so the code 42 becomes prefix + "000042".
        return when (errorType) {
            ErrorType.SADP,
            ErrorType.HTTP,
            ErrorType.SaaS,
            ErrorType.AXPRO,
            ErrorType.LAN,
                -> "${errorType.prefixName}$code"

            else -> {
                "${errorType.prefixName}${CommonUtils2.formatWithLocale(
                    arrayOf(code),
                    1,
                    Locale.ENGLISH,
                    "%06d"
                )
                }"
            }
        }
    }
}
