package app.ui.manualadd

import app.webview2.DeviceAccessManager
import ezpm.adddevice.AddDeviceStore
import hik.business.os.convergence.feature.device.add.manual.HikConnectDeviceAddFragment
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity

/**
 * Receives the code typed into ManualAddDeviceActivity's verify-code dialog. Kind 0 is the dialog
 * shown on launch, kind 1 the one shown again after a verify-code error of the add.
 */
class ManualVerifyCodeCallback(
    @JvmField val activity: ManualAddDeviceActivity,
    @JvmField val kind: Int
) : (String) -> Unit {

    override fun invoke(code: String) {
        // Both kinds keep the code where the Hik-Connect add page reads it (addDevice copies
        // ManualAddDeviceActivity.verifyCode into the model it adds).
        ManualAddDeviceActivity.verifyCode = code
        HikConnectDeviceAddFragment.setVerifyCode(code)
        when (kind) {
            0 -> Unit
            else -> {
                // From its call site (onError's verify-code error codes): the pending model is
                // added again with the new code, as HikConnectDeviceAddFragment.addDevice starts it.
                val model = AddDeviceStore.getInstance().addDeviceModel ?: return
                model.verifyCode = code
                DeviceAccessManager.startDeviceAdd(
                    activity,
                    model,
                    ManualAddDeviceActivity.entryType,
                    ManualAddDeviceActivity.resultCallback
                )
            }
        }
    }
}
