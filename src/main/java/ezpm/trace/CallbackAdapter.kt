/*
 * Adapts one target object to RxJava's Consumer and Function interfaces, with the integer kind
 * choosing both the cast applied to target and, in apply, the cast applied to its result.
 * SadpRefreshTask and SadpSearchTask each build two adapters around handler instances: kind 2 or 4
 * wraps the mode 0 handler as the success consumer, and kind 3 or 5 wraps the mode 1 handler as
 * the error consumer. If a kind is paired with a target of another type, the mismatch only shows
 * up as a ClassCastException when accept or apply runs, not at construction.
 */
package ezpm.trace

import ezpm.upgrade4.ActionCallback
import ezpm.callbacks.BooleanDispatchFunction
import ezpm.functions.DispatchFunction
import ezpm.lambdas.LambdaDispatcher
import app.maintain.MaintainResultFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.upgrade2.AppUpgradeManager
import app.upgrade2.UpgradeConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import hik.business.os.convergence.model.bean.AppUpdateInfoResponse
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean

// Shared consumer/mapper adapter; `kind` selects how `target` is cast and invoked.
class CallbackAdapter(val target: Any, val kind: Int) : Consumer<Any?>, Function<Any, Any> {

    override fun accept(value: Any?) {
        // accept only runs the target and returns nothing. Kinds 0 to 9 go to the task result
        // handlers, and any kind without its own case, including 28, goes to
        // MaintainResultFunction.
        when (kind) {
            0, 1 -> (target as SadpNetCommandResultHandler).invoke(value)
            2, 3 -> (target as RefreshResultHandler).invoke(value)
            4, 5 -> (target as TaskResultHandler).invoke(value)
            6, 7 -> (target as RecoveryResultHandler).invoke(value)
            8, 9 -> (target as StatusResultHandler).invoke(value)
            10 -> (target as DispatchFunction).invoke(value)
            14 -> (target as LambdaDispatcher).invoke(value)
            16, 20 -> (target as BooleanDispatchFunction).invoke(value)
            18, 26 -> (target as ActionCallback).invoke(value)
            28 -> (target as MaintainResultFunction).invoke(value)
            else -> (target as MaintainResultFunction).invoke(value)
        }
    }

    override fun apply(value: Any): Any {
        // apply returns what the target produced, cast to the shape each kind expects. Kind 19
        // throws the result away and always returns false, and any kind without a case falls
        // through to the ObservableSource cast.
        return when (kind) {
            11 -> {
                val manager = target as AppUpgradeManager
                val bean = value as BaseObjectBean<AppUpdateInfoResponse>
                // The update list is only walked when errorCode is "0". Either way the result is
                // Observable.just(true), so failures are never reported through this value.
                if (bean.errorCode.equals("0")) {
                    val list = bean.data.updateInfoList
                    // Each update entry goes to an UpgradeConsumer in mode 0 that shares this
                    // manager. A null list throws NullPointerException here.
                    list!!.forEach(UpgradeConsumer(manager, 0))
                }
                Observable.just(true)
            }
            12 -> {
                val dispatcher = target as LambdaDispatcher
                dispatcher.invoke(value) as ObservableSource<*>
            }
            13 -> {
                val dispatcher = target as LambdaDispatcher
                // Kind 13 returns Unit, so the caller only learns that the dispatcher ran.
                dispatcher.invoke(value) as Unit
            }
            15 -> {
                val dispatcher = target as LambdaDispatcher
                dispatcher.invoke(value) as Boolean
            }
            17 -> {
                val action = target as ActionCallback
                action.invoke(value) as List<*>
            }
            19 -> {
                val action = target as ActionCallback
                action.invoke(value)
                false
            }
            21, 22, 23 -> {
                val action = target as ActionCallback
                action.invoke(value) as ObservableSource<*>
            }
            24, 25 -> {
                val action = target as ActionCallback
                action.invoke(value) as CoBrandingHomeShowBean
            }
            else -> {
                val action = target as ActionCallback
                action.invoke(value) as ObservableSource<*>
            }
        }
    }
}
