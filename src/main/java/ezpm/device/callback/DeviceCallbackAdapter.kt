package ezpm.device.callback

import app.biometric.rx.BiometricStepDispatcher
import io.reactivex.functions.Function
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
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
) : Function<Any?, Any?> {

    // Consumer role (kinds 0, 8, 9, 12-15, 20, 23, 24 and the rest): Rx adapters of the subscribe lambdas of HCNetSDKServer / DeviceServer2 (e.g. loginByNetSDK's callback.success / error), whose bodies stand inline there; nothing builds them
    // Two-argument apply: the zip combiner of DeviceServer2's ISAPI / SADP check (`{ t1, t2 -> t1 || t2 }`), inline there; nothing builds it
    // Predicate role (kinds 16, 17 and the rest): the filters of DeviceServer2.openAutoRecordSynthesis, inline there; nothing builds them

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
            // kinds 5, 6, 10, 11, 19, 21, 22, 25-27 and the rest: Rx adapters of DeviceServer2's map / flatMap lambdas, whose bodies stand inline there; nothing builds them
            else -> throw IllegalStateException("DeviceCallbackAdapter kind $kind is no function")
        }
    }
}
