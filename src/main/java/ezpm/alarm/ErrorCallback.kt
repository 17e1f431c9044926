package ezpm.alarm

import ezpm.errormsg.ErrorMessages
import hik.pm.business.hppfoundation.error.ErrorMapper
import kotlin.jvm.internal.Ref

/**
 * The error callback of one of two blocking device calls: AlamServiceDelegate.updateDeviceName
 * (variant 0) or Axiom2ServiceImpl.configDeviceTimeZone (variant 1). The variant is fixed by which
 * constructor overload was used, not by any argument.
 */
class ErrorCallback : Function1<Any?, Any?> {
    // 0: handled by AlamServiceDelegate, 1: handled by Axiom2ServiceImpl
    val variant: Int
    val failedFlag: Ref.BooleanRef
    val resultRef: Ref.ObjectRef<*>

    /**
     * Flag-first argument order selects variant 0, the AlamServiceDelegate handler.
     */
    constructor(failedFlag: Ref.BooleanRef, resultRef: Ref.ObjectRef<*>) {
        this.variant = 0
        this.failedFlag = failedFlag
        this.resultRef = resultRef
    }

    /**
     * Ref-first argument order selects variant 1, the Axiom2ServiceImpl handler.
     */
    constructor(resultRef: Ref.ObjectRef<*>, failedFlag: Ref.BooleanRef) {
        this.variant = 1
        this.resultRef = resultRef
        this.failedFlag = failedFlag
    }

    override fun invoke(p1: Any?): Any? {
        // Throws ClassCastException if anything other than a Throwable is passed.
        val error = p1 as Throwable
        when (variant) {
            0 -> {
                // The rename failed: the error code is mapped to a user-facing message.
                failedFlag.element = false
                @Suppress("UNCHECKED_CAST")
                (resultRef as Ref.ObjectRef<String>).element =
                    ErrorMessages.getErrorMessage(ErrorMapper.toErrorInfo(error).errorCodeString!!)
            }
            else -> {
                // The time-zone change failed: the error is kept for the caller to rethrow.
                @Suppress("UNCHECKED_CAST")
                (resultRef as Ref.ObjectRef<Throwable?>).element = error
                failedFlag.element = false
            }
        }
        return Unit
    }
}
