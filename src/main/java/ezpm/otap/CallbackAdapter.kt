package ezpm.otap

import app.dispatch5.DispatchAction
import ezpm.channel.ResultCallback
import ezpm.dialog10.InputConfirmListener
import ezpm.dispatch.Action2
import app.dispatch7.ActionDispatcher
import ezpm.qrscan.DispatchLambda
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity

/**
 * Adapts one target to several callback interfaces, and kind selects how the target is called. The
 * kind must match the target's type: a mismatch surfaces as a ClassCastException when the callback
 * fires, not at construction.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int,
) : Consumer<Any?>, Function<Any?, Any?>, InputConfirmListener {

    /**
     * Kinds 0, 1, 3, 4, 6, 7 and 9 expect a ResultCallback target. Any kind not listed falls
     * through to DispatchAction.
     */
    override fun accept(item: Any?) {
        when (kind) {
            0 -> (target as ResultCallback).invoke(item)
            1 -> (target as ResultCallback).invoke(item)
            3 -> (target as ResultCallback).invoke(item)
            4 -> (target as ResultCallback).invoke(item)
            6 -> (target as ResultCallback).invoke(item)
            7 -> (target as ResultCallback).invoke(item)
            9 -> (target as ResultCallback).invoke(item)
            10 -> (target as DispatchLambda).invoke(item)
            11 -> (target as Function1<Any?, Any?>).invoke(item)
            13 -> (target as Action2).invoke(item)
            else -> (target as DispatchAction)(item)
        }
    }

    /**
     * Kinds 2, 5 and 8 share one path.
     */
    override fun apply(item: Any): Any? {
        return when (kind) {
            2,
            5,
            8 -> (target as ActionDispatcher).invoke(item)
            // kinds 15, 16, 18 (BaseHcCloudApiService) and 19-21, 23-28 and the old else (HcApiService): the map / flatMap lambdas stand inline in those services; nothing builds these kinds
            else -> throw IllegalArgumentException("CallbackAdapter: unknown kind $kind")
        }
    }

    /**
     * Ignores kind: the target must always be a DeviceUpgradeActivity.
     */
    override fun onClick(dialog: CommonDialog, input: Array<String?>) {
        DeviceUpgradeActivity.submitPinCode(target as DeviceUpgradeActivity, dialog, input as Array<String>)
    }

    // BiFunction role (kind 17: BaseHcCloudApiService's zip lambda, and the old else: HcApiService's reduce lambda) removed: both stand inline in those services; nothing builds them
}
