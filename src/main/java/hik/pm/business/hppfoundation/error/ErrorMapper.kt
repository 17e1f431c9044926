/*
 * Converts throwables into ErrorInfo objects and classifies error code strings. toErrorInfo is the
 * entry point: it logs the throwable, unwraps a CompositeException and dispatches by exception
 * type. PlatformException goes to fromPlatformException, and anything unmatched goes to
 * fromGenericException. fromPlatformException calls back into toErrorInfo for a non-null cause, so
 * the two recurse along a cause chain. fromGenericException reads ClassNameUtils.context and
 * throws RuntimeException when it is null, so that context must be set before mapping unmatched
 * errors.
 */
package hik.pm.business.hppfoundation.error

import com.google.gson.JsonSyntaxException
import app.log.Logger2
import ezpm.track.ClassNameUtils
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.otapclient.error.OTAPException
import hik.os.common.PlatformException
import hik.pm.business.hppfoundation.R
import io.reactivex.exceptions.CompositeException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.text.ParseException
import retrofit2.HttpException

object ErrorMapper {

    /**
     * Null counts as ignorable, as do the two fixed LAP codes; any other string, empty included,
     * does not.
     */
    @JvmStatic
    fun isIgnorableCode(errorCode: String?) =
        errorCode == null || errorCode == "LAP001004" || errorCode == "LAP000999"

    /**
     * Exact string match against a fixed list; null never matches. The callers read a match as
     * "this error asks for the device verification code" (PreviewOperateLog, RegisterEzPlatformFragment).
     */
    @JvmStatic
    fun isRetryableCode(errorCode: String?) =
        when (errorCode) {
            "EZSDK400036",
            "EZMIDWARE000021",
            "LAP20010",
            "HCNETSDK000011",
            "HIPLAYERSDK000011",
            "LAP120010",
            "LAP400036",
            "EVZ20010" -> true
            else -> false
        }

    /**
     * Starts from OSCVG000007 and the localized network-exception text, then refines by type. A
     * null or unlisted throwable keeps those defaults.
     */
    @JvmStatic
    fun fromGenericException(exception: Throwable?): ErrorInfo {
        val errorInfo = ErrorInfo(
            "OSCVG000007",
            ClassNameUtils.context?.getString(R.string.kOSCVGNetworkException)
                ?: throw RuntimeException("foundation component has not been initiated!")
        )
        errorInfo.apply {
            if (exception is SocketTimeoutException) {
                errorCodeString = "OSCVG000005"
                // The exception's own message replaces the localized text, and it may be null.
                errorMessage = exception.message
            } else if (exception is ConnectException) {
                errorCodeString = "OSCVG000007"
                errorMessage = exception.message
            } else if (exception is HttpException) {
                // Only the code changes to the formatted HTTP status, so the network text stays as
                // the raw message.
                setErrorCodeString(exception.code(), ErrorType.HTTP)
            } else if (exception is IllegalArgumentException) {
                // The code changes while the default network message is kept.
                errorCodeString = "OSCVG000000"
            }
        }
        return errorInfo
    }

    @JvmStatic
    fun fromPlatformException(throwable: PlatformException): ErrorInfo {
        // This initial code and message are what the caller gets back if any later step throws.
        val errorInfo = ErrorInfo(throwable.getErrorCode(), throwable.message)
        try {
            // Type families are checked before specific codes. ProSaaS and OblatixOpenSaaS return
            // at once, so they never reach the cause check.
            val errorEnum = ErrorEnum.getEnumByCode(throwable.getErrorCode())
            when (errorEnum) {
                ErrorEnum.ProSaaS,
                ErrorEnum.OblatixOpenSaaS -> {
                    errorInfo.apply {
                        errorCodeString = throwable.getErrorCode()
                        errorMessage = throwable.message
                    }
                    return errorInfo
                }
                ErrorEnum.HTTP -> {
                    // Strips every occurrence of the enum's code prefix and parses the remainder
                    // as an int. A non-numeric remainder throws NumberFormatException, which is
                    // caught below, leaving the raw code.
                    errorInfo.setErrorCodeString(
                        Integer.parseInt(
                            throwable.getErrorCode().replace(errorEnum.codePrefix, "")
                        ),
                        ErrorType.HTTP
                    )
                    return errorInfo
                }
                else -> {
                }
            }

            // These three codes pass through unchanged, ahead of the cause check.
            when (throwable.getErrorCode()) {
                "OSCVG000041", "OSCVG000042", "OSCVG000043" -> {
                    errorInfo.apply {
                        errorCodeString = throwable.getErrorCode()
                        errorMessage = throwable.message
                    }
                    return errorInfo
                }
                else -> {
                }
            }

            // A cause takes over the whole mapping. The platform code is dropped and the result
            // comes from the cause's own dispatch.
            throwable.cause?.let {
                return toErrorInfo(it)
            }

            when (throwable.getErrorCode()) {
                "OSCVG000001" -> errorInfo.errorCodeString = "OSCVG000001"
                "OSCVG000999" -> errorInfo.apply {
                    errorCodeString = "OSCVG000999"
                    // Clearing the message leaves the errorMessage getter's lookup or generic
                    // fallback as its only source.
                    errorMessage = ""
                }
                else -> {
                }
            }
        } catch (exception: Exception) {
            // Failures are only printed, and the partly built errorInfo is still returned.
            exception.printStackTrace()
        }

        return errorInfo
    }

    @JvmStatic
    fun toErrorInfo(throwable: Throwable?): ErrorInfo {
        // Logs the full stack trace at warn level, or an empty string for a null throwable.
        Logger2.w("ErrorCode", throwable?.stackTraceToString() ?: "")

        val errorInfo = ErrorInfo()

        // Only the first exception inside a CompositeException is mapped; the rest are ignored.
        val exception = if (throwable is CompositeException) {
            throwable.exceptions.first()
        } else {
            throwable
        }

        when (exception) {
            is APIException -> {
                errorInfo.apply {
                    // Copies code, message, attachment and transfer flag, so the getter keeps the
                    // API message when the flag is set.
                    errorCodeString = exception.getErrorCodeString()
                    errorMessage = exception.message
                    attachment = exception.getExMessage()
                    setIsTransfer(exception.isTransfer())
                }
                return errorInfo
            }
            is NullPointerException,
            is JsonSyntaxException,
            is ParseException -> {
                // Null-pointer, JSON and parse failures share OSCVG000001, and the message stays
                // empty for the getter to resolve.
                errorInfo.apply { errorCodeString = "OSCVG000001" }
                return errorInfo
            }
            is OblatixException -> {
                errorInfo.apply {
                    // Prepends the EVZ prefix to the numeric code; for example, code 20010 becomes
                    // the EVZ prefix followed by 20010.
                    errorCodeString = "${ErrorType.EVZ.prefixName}${exception.getErrorCode()}"
                    errorMessage = exception.message
                }
                return errorInfo
            }
            is OTAPException -> {
                errorInfo.apply {
                    errorCodeString = "${ErrorType.OTAP.prefixName}${exception.errorCode}"
                    errorMessage = exception.message
                }
                return errorInfo
            }
            is PlatformException -> {
                return fromPlatformException(exception)
            }
        }

        // Every unmatched case, null included, reaches the generic mapping.
        return fromGenericException(exception)
    }
}

/**
 * Extension form of [ErrorMapper.toErrorInfo].
 */
fun Throwable?.toErrorInfo(): ErrorInfo = ErrorMapper.toErrorInfo(this)
