/*
 * Routes one value into one of several callback types, chosen by an integer kind that is fixed at
 * construction. accept delivers the value and discards the callee's result, apply returns the
 * callee's result, and onActivityResult ignores kind. Each branch casts target, so pairing a kind
 * with the wrong target type fails with ClassCastException when the call is made, not when the
 * adapter is built.
 */
package app.callback4

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import ezpm.biometric.BiometricPrepareCallback
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import ezpm.biometric.BiometricResultCallback
import ezpm.biometric.BiometricTraceCallback
import ezpm.biometric.CredentialPersister
import ezpm.biometric.DisablePreparer
import ezpm.callbacks4.CallbackDispatcher
import ezpm.dispatch.Action2
import app.functional.Consumer1
import app.functional.Mapper
import app.biometric.rx.BiometricStepDispatcher

/** Forwards activity results, consumed values and mapped values to the callback selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val target: Any?, val kind: Int) : ActivityResultCallback<Any?>, Consumer1<Any?>, Mapper<Any?, Any?> {
    /**
     * The target must be a State holding the result callback whatever kind is, and any other
     * target type throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        (target as State<(Any?) -> Unit>).value(result)
    }
    /**
     * Kinds 1 to 12, 17, 18, 21 and 25 have their own branches; every other kind falls to the
     * BiometricTraceCallback branch, so target must then be of that type.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> (target as Function1<Any?, *>).invoke(value)
            2 -> (target as Action2).invoke(value)
            // Kinds 3, 5 and 7 cast the value to BiometricAuthPayload?, so null passes through but
            // a value of another type throws ClassCastException.
            3 -> (target as BiometricPrepareCallback)(value as BiometricAuthPayload?)
            4 -> (target as BiometricResultCallback)(value)
            5 -> (target as BiometricPrepareCallback)(value as BiometricAuthPayload?)
            6 -> (target as BiometricResultCallback)(value)
            7 -> (target as BiometricPrepareCallback)(value as BiometricAuthPayload?)
            8 -> (target as BiometricResultCallback)(value)
            9 -> (target as BiometricResultCallback)(value)
            10 -> (target as CallbackDispatcher)(value)
            11 -> (target as BiometricResultCallback)(value)
            12 -> (target as BiometricTraceCallback)(value)
            // Kinds 17 and 21 assert the value is non-null, so a null value throws
            // NullPointerException before the persister is called.
            17 -> (target as CredentialPersister)(value!!)
            18 -> (target as BiometricTraceCallback)(value)
            21 -> (target as CredentialPersister)(value!!)
            25 -> (target as BiometricTraceCallback)(value)
            else -> {
                (target as BiometricTraceCallback)(value)
            }
        }
    }
    /**
     * Kinds 13 to 16, 19, 20, 22 to 24 and 26 go to BiometricStepDispatcher, and 28 goes to
     * CallbackDispatcher; any other kind goes to DisablePreparer with a non-null assertion, so a
     * null value there throws NullPointerException.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        13 -> (target as BiometricStepDispatcher)(value)
        14 -> (target as BiometricStepDispatcher)(value)
        15 -> (target as BiometricStepDispatcher)(value)
        16 -> (target as BiometricStepDispatcher)(value)
        19 -> (target as BiometricStepDispatcher)(value)
        20 -> (target as BiometricStepDispatcher)(value)
        22 -> (target as BiometricStepDispatcher)(value)
        23 -> (target as BiometricStepDispatcher)(value)
        24 -> (target as BiometricStepDispatcher)(value)
        26 -> (target as BiometricStepDispatcher)(value)
        28 -> (target as CallbackDispatcher)(value)
        else -> {
            (target as DisablePreparer)(value!!)
        }
    }
}
