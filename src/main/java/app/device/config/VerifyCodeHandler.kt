/*
 * Takes an entered verification code, stores it on the shared static device model of
 * DeviceConfigActivity, and picks the next step from the code's length and the type index. A code
 * of exactly 8 characters sets the network-config flag and opens the connect page, as AXPro for
 * type 0 and as AXHybrid otherwise. A code of any other length stays inside the config flow. The
 * static model must be set before invoke runs, because every branch dereferences it with !!.
 */
package app.device.config

import ezpm.analytics.AddDeviceResultState
import ezpm.adddevice.AddDeviceNavigator
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.add.model.APConfigDeviceEnum
import hik.business.os.convergence.feature.device.add.model.AxEcoConfigType
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.ui.ax2.AXProConfigFragment

/**
 * Used as a plain (String) -> Unit callback; type 0 picks the AXPro path and every other value
 * picks the AXHybrid path.
 */
class VerifyCodeHandler(val activity: DeviceConfigActivity, val type: Int) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        val deviceModel = DeviceConfigActivity.deviceModel
        when (type) {
            0 -> {
                deviceModel!!.verifyCode = it
                // Example: "12345678" has length 8 and goes to the connect page, while "1234"
                // (length 4) pushes the AXPro config fragment.
                if (deviceModel!!.verifyCode.length == 8) {
                    AddDeviceResultState.needNetworkConfig = true
                    AddDeviceNavigator.navigateToConnectPage(
                        activity,
                        deviceModel!!.serial,
                        deviceModel!!.userToken,
                        AxEcoConfigType.configAndToken,
                        APConfigDeviceEnum.AXPro,
                        deviceModel!!.storeId,
                        deviceModel
                    )
                } else {
                    // The fragment takes its model from a static field, so the field is set before
                    // the fragment is created and pushed; on this path the activation check is
                    // turned off.
                    AXProConfigFragment.deviceModel = deviceModel
                    deviceModel.isNeedCheckActivate = false
                    activity.addToBackStack(
                        R.id.device_config_fragment_container,
                        AXProConfigFragment(),
                        "AXProConfigFragment"
                    )
                }
            }
            else -> {
                deviceModel!!.verifyCode = it
                if (deviceModel!!.verifyCode.length == 8) {
                    AddDeviceResultState.needNetworkConfig = true
                    AddDeviceNavigator.navigateToConnectPage(
                        activity,
                        deviceModel!!.serial,
                        deviceModel!!.userToken,
                        AxEcoConfigType.configAndToken,
                        APConfigDeviceEnum.AXHybrid,
                        deviceModel!!.storeId,
                        deviceModel
                    )
                } else {
                    // On the AXHybrid path, a code of any other length shows the pre-tip with an
                    // empty map instead of pushing a fragment.
                    activity.showAxHybridPreTip(HashMap())
                }
            }
        }
    }
}
