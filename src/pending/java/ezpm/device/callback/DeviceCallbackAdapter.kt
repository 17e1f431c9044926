package ezpm.device.callback

import action.dispatch.ComposerActionLambda
import ezpm.alarm.ResultCallback
import app.biometric.rx.BiometricStepDispatcher
import ezpm.callback.DeviceCallbackArg
import ezpm.composeui.DispatchFunction
import app.device.server.DeviceServerDispatcher
import io.reactivex.functions.BiFunction as c
import io.reactivex.functions.Consumer as g
import io.reactivex.functions.Function as o
import io.reactivex.functions.Predicate as q
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import hik.business.os.convergence.feature.site.detail.model.IpcAssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.NvrAssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.model.bean.AddDeviceTokenInfo

/**
 * Shared callback object for the device server streams; [kind] selects which callback
 * this instance runs and [target] is the value it works on.
 */
class DeviceCallbackAdapter(
    val target: Any,
    val kind: Int,
) : g<Any?>, o<Any?, Any?>, c<Any?, Any?, Any?>, q<Any?> {

    /**
     * kind selects the callback. Any kind without its own branch falls to notifyCallback, so
     * target must then be a DeviceCallbackArg or the cast throws ClassCastException.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> HCNetSDKServer.notifySdkCallback(target as DeviceCallbackArg, p0)
            8 -> DeviceServer2.deliverToCallback(target as DeviceCallbackArg, p0)
            9 -> DeviceServer2.passToCallback(target as DeviceCallbackArg, p0)
            12 -> DeviceServer2.reportToCallback(target as DeviceCallbackArg, p0)
            13 -> DeviceServer2.sendToCallback(target as DeviceCallbackArg, p0)
            14 -> DeviceServer2.relayToCallback(target as DeviceCallbackArg, p0)
            15 -> DeviceServer2.dispatchResult(target as DeviceServerDispatcher, p0)
            20 -> DeviceServer2.dispatchValue(target as DeviceServerDispatcher, p0)
            23 -> DeviceServer2.postToResultCallback(target as ResultCallback, p0)
            24 -> DeviceServer2.sendToResultCallback(target as ResultCallback, p0)
            else -> DeviceServer2.notifyCallback(target as DeviceCallbackArg, p0)
        }
    }

    /**
     * The two-argument apply ignores kind, so target must always be a DispatchFunction.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return DeviceServer2.combineResults(target as DispatchFunction, p0, p1)
    }

    /**
     * Every kind except 16 and 17 uses passesDispatcherFilter, and every branch needs target to be
     * a DeviceServerDispatcher.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            16 -> DeviceServer2.isAcceptedByDispatcher(target as DeviceServerDispatcher, p0)
            17 -> DeviceServer2.matchesDispatcher(target as DeviceServerDispatcher, p0)
            else -> DeviceServer2.passesDispatcherFilter(target as DeviceServerDispatcher, p0)
        }
    }

    override fun apply(p0: Any): Any? {
        when (kind) {
            // Kinds 1 and 2 call the dispatcher directly with the value.
            1, 2 -> return (target as BiometricStepDispatcher).invoke(p0)
            3 -> {
                val siteDeviceCategory = target as SiteDeviceCategory
                val associatedChannelRequestResult = p0 as AssociatedChannelRequestResult?
                val associatedChannelModelList =
                    associatedChannelRequestResult?.associatedChannelModelList
                if (associatedChannelModelList != null) {
                    for (model in associatedChannelModelList) {
                        // Only NVR and IPC mark channels. Each element must be the model type
                        // matching the category, or the cast throws ClassCastException.
                        val unsupportChannel = when (siteDeviceCategory) {
                            SiteDeviceCategory.NVR -> !(model as NvrAssociatedChannelModel).isEnable
                            SiteDeviceCategory.IPC -> !(model as IpcAssociatedChannelModel).isEnable
                            else -> false
                        }
                        if (unsupportChannel) {
                            // A disabled channel gets cloudStatus 2. Enabled channels keep their
                            // status.
                            model?.cloudStatus = 2
                        }
                    }
                }
                // The same result object is returned, changed in place. A null result or a null
                // channel list passes through untouched.
                return associatedChannelRequestResult
            }
            4 -> {
                val addDevicePreInfo = target as AddDevicePreInfo
                // The token, which may be null, replaces any earlier value. The same pre-info
                // instance is returned so later steps see it.
                addDevicePreInfo.userTokenInfo = p0 as AddDeviceTokenInfo?
                return addDevicePreInfo
            }
            5 -> return DeviceServer2.mapWithBiometricStep(target as BiometricStepDispatcher, p0)
            6 -> return DeviceServer2.transformWithBiometricStep(target as BiometricStepDispatcher, p0)
            10 -> return DeviceServer2.convertWithBiometricStep(target as BiometricStepDispatcher, p0)
            11 -> return DeviceServer2.mapForDispatcher(target as DeviceServerDispatcher, p0)
            19 -> return DeviceServer2.convertForDispatcher(target as DeviceServerDispatcher, p0)
            21 -> return DeviceServer2.mapWithComposerAction(target as ComposerActionLambda, p0)
            22 -> return DeviceServer2.transformForDispatcher(target as DeviceServerDispatcher, p0)
            25 -> return DeviceServer2.adaptForDispatcher(target as DeviceServerDispatcher, p0)
            26 -> return DeviceServer2.buildForDispatcher(target as DeviceServerDispatcher, p0)
            27 -> return DeviceServer2.convertWithComposerAction(target as ComposerActionLambda, p0)
            else -> return DeviceServer2.resolveForDispatcher(target as DeviceServerDispatcher, p0)
        }
    }
}
