/*
 * Pairs a description, which toString returns, with an action cast to FunctionReferenceImpl.
 */
package ezpm.devicepermission

import kotlin.jvm.internal.FunctionReferenceImpl

class LabeledAction(val description: String, action: Function0<Unit>) {
    val action: FunctionReferenceImpl = action as FunctionReferenceImpl

    override fun toString(): String {
        return description
    }
}
