package ezpm.alarm

import hik.business.os.convergence.feature.alarmhost.service.AlamServiceDelegate
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import kotlin.jvm.internal.Ref

/**
 * Adapts an error callback to one of two handlers. The handler is fixed by which constructor
 * overload was used, not by any argument.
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
        return when (variant) {
            0 -> AlamServiceDelegate.Companion.onDeviceNameError(this.failedFlag, this.resultRef, error)
            else -> Axiom2ServiceImpl.recordTimeZoneError(this.failedFlag, this.resultRef, error)
        }
    }
}
