/*
 * Wraps one of three static RequestAlarmPropertyUseCaseImpl callbacks as a one-argument function:
 * mode picks the callback, and the captured key and shared ObjectRef go along with the argument.
 */
package alarm.host

import app.serial.model.AlarmPropertyRequest
import app.serial.model.ItemList
import hik.common.os.alarm.usecase.interactor.main.RequestAlarmPropertyUseCaseImpl
import kotlin.jvm.internal.Ref

// Forwards the argument to the RequestAlarmPropertyUseCaseImpl callback selected by mode.
class AlarmPropertyAction(
    val key: String,
    val ref: Ref.ObjectRef<Any?>,
    val mode: Int,
) : (Any?) -> Any? {
    /**
     * Mode 2 reaches the else branch, so this constructor always builds the item-list callback.
     */
    constructor(ref: Ref.ObjectRef<Any?>, key: String) : this(key, ref, 2)

    /**
     * Any mode other than 0 or 1 falls to the else branch, and a wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> RequestAlarmPropertyUseCaseImpl.configureRequest(key, ref, arg as AlarmPropertyRequest)
        1 -> RequestAlarmPropertyUseCaseImpl.updateRequest(key, ref, arg as AlarmPropertyRequest)
        else -> RequestAlarmPropertyUseCaseImpl.configureItemList(ref, key, arg as ItemList)
    }
}
