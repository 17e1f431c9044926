package ezpm.route

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ui.DialogHelper
import app.webview2.DeviceAccessManager
import ezpm.adddevice.AddDeviceNavigator
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel
import io.reactivex.functions.Consumer

/**
 * The success end of HPPDeviceAccessNormalService.requestTokenAndRouter2DeviceAddPage (written
 * from that caller: "request a token, then route to the device add page"): it closes the loading
 * dialog, hands the user token of the cloud add to the pending add model and opens the connect
 * page with it, as the user-token branches of app.device.callbacks.MultiCallback 13 do. What the
 * add page does with the random code and the chosen device model is in no file.
 */
class DstRule(
    @JvmField val dialogHelper: DialogHelper,
    @JvmField val deviceVerifyCode: String,
    @JvmField val model: DeviceModel?,
    @JvmField val activity: Activity
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        dialogHelper.dismissLoading()
        val info = value as AddDevicePreInfo
        val addDeviceModel = DeviceAccessManager.addDeviceModel ?: return
        addDeviceModel.setUserToken(info.userTokenInfo)
        if (activity is FragmentActivity) {
            AddDeviceNavigator.addDevice(activity, addDeviceModel.storeId, addDeviceModel, addDeviceModel.deviceType, false)
        }
    }
}
