/*
 * Exception that carries a string error code and an optional payload. Each constructor fills the
 * code directly, builds it from an ErrorEnum prefix joined to a number, or copies it from an
 * ErrorEntity with an empty message.
 */
package hik.common.os.playersdk.error

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum

public class PlayerSDKException : Exception {

    private var mCode: String = ""
    /**
     * Only the ErrorEnum constructor sets this, so the other constructors leave it null.
     */
    private var mData: Any? = null

    val code: String get() = mCode
    val data: Any? get() = mData

    constructor(code: String, message: String?) : super(message) {
        mCode = code
    }

    constructor(code: String, message: String?, cause: Throwable?) : super(message, cause) {
        mCode = code
    }

    constructor(enum: ErrorEnum, code: Int, message: String?, cause: Throwable? = null,data : Any? = null) : super(message, cause) {
        mCode = enum.joinPrefixToCode(code)
        mData = data
    }

    constructor(entity: ErrorEntity) : super("") {
        mCode = entity.code
    }
}
