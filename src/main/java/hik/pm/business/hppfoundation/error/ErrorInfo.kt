/*
 * Holds an error code string, a raw message, an optional attachment map and a transfer flag, and
 * is Serializable. The code defaults to "0", which the errorMessage getter treats as no error. For
 * any other code, reading errorMessage may replace the stored message with a lookup from
 * ErrorMessages.getErrorString2. When that leaves it empty, the getter writes back a localized
 * prefix plus the code. getOriginErrorMessage reads the field directly, so it shows whatever an
 * earlier errorMessage read wrote there.
 */
package hik.pm.business.hppfoundation.error

import android.content.Context
import android.text.TextUtils
import ezpm.errorcode.ErrorMessages
import ezpm.track.ClassNameUtils
import hik.pm.business.hppfoundation.R
import java.io.Serializable
import java.util.HashMap

open class ErrorInfo : Serializable {

    companion object {
        const val RETRY_COUNT_K = "retry_count_k"
    }

    private var mErrorCodeString: String? = "0"
    private var mErrorMessage: String? = ""
    private var mAttachment: Map<String, Any>? = null
    private var mIsTransfer: Boolean = false

    constructor(errorCode: String?) {
        this.mErrorCodeString = errorCode
    }

    constructor(errorCode: String?, errorMessage: String?) {
        this.mErrorCodeString = errorCode
        this.mErrorMessage = errorMessage
    }

    constructor(errorCode: String?, errorMessage: String?, isTransfer: Boolean) : this(
        errorCode,
        errorMessage
    ) {
        mIsTransfer = isTransfer
    }

    constructor(errorCode: String?, errorMessage: String?, attachMap: Map<String, Any>?) : this(
        errorCode,
        errorMessage
    ) {
        if (attachMap != null) {
            // Copies into a new map, so later changes to the caller's map do not show here; the
            // attachment setter below stores the reference as given.
            mAttachment = HashMap<String, Any>().apply { putAll(attachMap) }
        }
    }

    constructor()

    var attachment: Map<String, Any>?
        get() {
            return mAttachment
        }
        set(attachment) {
            mAttachment = attachment
        }

    var errorCodeString: String?
        get() {
            return mErrorCodeString
        }
        set(errorCodeString) {
            mErrorCodeString = errorCodeString
        }

    fun setErrorCodeString(errorCode: Int, type: ErrorType) {
        // Builds the code text from the numeric code and the type's formatting in ErrorMessages.
        this.mErrorCodeString = ErrorMessages.formatErrorCode(errorCode, type)
    }

    /**
     * 获取原始错误消息。由于 getErrorMessage 会根据错误码查询或拼接错误信息，
     * 如果想获取真实的错误信息，则需要通过这个方法获取。
     */
    fun getOriginErrorMessage(): String?{
        return mErrorMessage;
    }

    var errorMessage: String?
        set(errorMessage) {
            this.mErrorMessage = errorMessage
        }
        get() {
        if (mErrorCodeString!! != 0.toString()) {
            // Transferred errors and LAP-prefixed codes keep their own message; every other code
            // overwrites the stored message with the table lookup.
            if (!mIsTransfer && !mErrorCodeString!!.startsWith(ErrorType.LAP.prefixName)) {
                mErrorMessage = ErrorMessages.getErrorString2(mErrorCodeString!!)
            }
            if (TextUtils.isEmpty(mErrorMessage)) {
                val context: Context? = ClassNameUtils.context
                // Reaching the fallback without ClassNameUtils.context set fails hard instead of
                // returning a message.
                context ?: throw RuntimeException("foundation component has not been initiated!")
                // For example, code "X1" with an empty message becomes the kOSCVGErrorCode string,
                // then ": X1".
                mErrorMessage = "${context.getString(R.string.kOSCVGErrorCode)}: $mErrorCodeString"
            }
        } else {
            if (mErrorCodeString!!.startsWith(ErrorType.EVZ.prefixName)) {
                return ErrorMessages.getErrorString2(mErrorCodeString!!)
            }
        }
        return mErrorMessage
        }

    fun setIsTransfer(transfer: Boolean) {
        mIsTransfer = transfer
    }

    override fun toString(): String {
        return "errorCode = [$mErrorCodeString],ErrorMsg = $mErrorMessage"
    }

}
