package ezpm.otap

import app.dispatch5.DispatchAction
import app.widget.BoundCallAdapter
import app.widget.MapRequestFunction
import ezpm.channel.ResultCallback
import ezpm.dialog10.InputConfirmListener
import ezpm.dispatch.Action2
import action.dispatch.MapActionLambda
import app.dispatch7.ActionDispatcher
import app.dispatch7.LambdaDispatcher
import ezpm.payloads.DispatchPayload
import ezpm.qrscan.DispatchLambda
import ezpm.qrscan.ScanResultLambda
import io.reactivex.functions.BiFunction as c
import io.reactivex.functions.Consumer as g
import io.reactivex.functions.Function as o
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.common.os.axalarmmodule.http.api.kmp.hc.BaseHcCloudApiService
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcApiService

/**
 * Adapts one target to several callback interfaces, and kind selects how the target is called. The
 * kind must match the target's type: a mismatch surfaces as a ClassCastException when the callback
 * fires, not at construction.
 */
class CallbackAdapter(
    val target: Any,
    val kind: Int,
) : g<Any?>, o<Any?, Any?>, InputConfirmListener, c<Any?, Any?, Any?> {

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
            11 -> (target as ScanResultLambda).invoke(item)
            13 -> (target as Action2).invoke(item)
            else -> (target as DispatchAction)(item)
        }
    }

    /**
     * Kinds 2, 5 and 8 share one path. Any kind not listed is treated as the batch-delete mapping.
     */
    override fun apply(item: Any?): Any? {
        return when (kind) {
            2,
            5,
            8 -> (target as ActionDispatcher).invoke(item)
            15 -> BaseHcCloudApiService.invokeListMapper(target as DispatchPayload, item)
            16 -> BaseHcCloudApiService.invokeRespMapper(target as DispatchPayload, item)
            18 -> BaseHcCloudApiService.invokeProfileMapper(target as DispatchPayload, item)
            19 -> HcApiService.invokeShadowItemsFunction(target as DispatchPayload, item)
            20 -> HcApiService.invokeShadowListAdapter(target as DispatchPayload, item)
            21 -> HcApiService.invokeQueryObservable(target as BoundCallAdapter, item)
            23 -> HcApiService.invokeQueryObservableAdapter(target as MapRequestFunction, item)
            24 -> HcApiService.invokeShadowListFunction(target as MapActionLambda, item)
            25 -> HcApiService.invokeC2CPermissionFunction(target as DispatchPayload, item)
            26 -> HcApiService.invokeBatchModifyFunction(target as DispatchPayload, item)
            27 -> HcApiService.invokeCompensationFunction(target as DispatchPayload, item)
            28 -> HcApiService.invokeC2CAfterB2CFunction(target as DispatchPayload, item)
            else -> HcApiService.invokeBatchDeleteFunction(target as DispatchPayload, item)
        }
    }

    /**
     * Ignores kind: the target must always be a DeviceUpgradeActivity.
     */
    override fun onClick(dialog: CommonDialog, input: Array<String?>) {
        DeviceUpgradeActivity.submitPinCode(target as DeviceUpgradeActivity, dialog, input)
    }

    /**
     * For every kind except 17, value1 must be a List.
     */
    override fun apply(value1: Any, value2: Any): Any {
        return when (kind) {
            17 -> BaseHcCloudApiService.applyStringMerge(target as LambdaDispatcher, value1, value2)
            else -> HcApiService.invokeReduceFunction(target as LambdaDispatcher, value1 as List<Any?>, value2)
        }
    }
}
