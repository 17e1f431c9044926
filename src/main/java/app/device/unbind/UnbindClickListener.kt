/*
 * Handles a click on the add-failure screen's action button. Code 0 launches the login flow, and
 * any other code checks whether the device being added can be unbound. The eco check combines the
 * stored add-device model with every device SadpServer lists, and eco adds get an unsupported
 * dialog. Otherwise the device is looked up by serial, and a missing, eco or excluded device gets
 * a toast. An eligible device records analytics and opens the unbind screen for a result.
 */
package app.device.unbind

import android.content.Intent
import android.view.View
import ezpm.adddevice.AddDeviceStore
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.app.navigation.HcLoginLauncher
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.view.UnbindDeviceActivity
import hik.business.os.convergence.feature.device.add.view.alreadyadded.AddFailActivity
import hik.business.os.convergence.feature.device.add.view.alreadyadded.UnbindUnsupportedDialog
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceSubType
import hik.pm.business.sadp.sdk.SadpServer

/**
 * actionCode picks the branch: 0 goes to login, and every other value, negatives included, goes to
 * the unbind check.
 */
class UnbindClickListener(
    @JvmField val activity: AddFailActivity,
    @JvmField val actionCode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionCode) {
            0 -> {
                HcLoginLauncher.launchHcLoginIfNeeded(activity, 2)
            }
            else -> {
                // This cast throws if the store holds a model of another type, so this path
                // expects an AddDeviceModel to be stored.
                val addDeviceModel = AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel
                var isEcoServerDevice = false
                // Any eco device found nearby marks the add as eco, even when it is not the device
                // being added.
                for (curDevice in SadpServer.getInstance().getDevices()) {
                    if (DeviceTypeUtils.isEcoDevice(curDevice.deviceType)) {
                        isEcoServerDevice = true
                        break
                    }
                }
                val isEcoAddDevice = (addDeviceModel.deviceType == HCCDeviceType.AX_ECO) ||
                        DeviceTypeUtils.isEcoDevice(addDeviceModel.deviceTypeStr) || isEcoServerDevice
                // A null type string counts as not PA202PS. The flag only selects the dialog
                // variant.
                val isPa202ps = addDeviceModel.deviceTypeStr?.startsWith("DS-PA202PS-16") ?: false

                // Eco devices cannot be unbound here
                if (isEcoAddDevice) {
                    val dialog: OSCVGBottomSheetDialog = UnbindUnsupportedDialog(isPa202ps)
                    dialog.showSafely(activity.supportFragmentManager)
                } else {
                    // A serial that SadpServer does not know gives null here, which takes the
                    // first branch below.
                    val device = SadpServer.getInstance().findDevice((AddDeviceStore.getInstance().addDeviceModel as AddDeviceModel).serial)
                    when {
                        device == null -> {
                            AddDeviceErrorTracker.report(AddDeviceErrorAnalysis.Key.UNBIND_SUPPORT_VALUE,
                                AddDeviceErrorAnalysis.Value.UNBIND_DISABLE
                            )
                            activity.loadingManager?.showToast(activity.getString(R.string.kOSCVGDeviceUnbindWifiTips))
                        }
                        // This is reached only when the add-level eco check was false, yet the
                        // found device's own type can still be eco.
                        DeviceTypeUtils.isEcoDevice(device.deviceType) -> {
                            val dialog: OSCVGBottomSheetDialog = UnbindUnsupportedDialog(isPa202ps)
                            dialog.showSafely(activity.supportFragmentManager)
                        }
                        // Unbinding is refused when the serial matches the DS-PWA…-WE/-WB pattern,
                        // when the type starts with "CS-", or when the type's rule model has the
                        // NVS subtype. The !! operators throw if the serial or type is null.
                        device.serialNo!!.matches(Regex("^DS-PWA\\S*-W[EB]\\w*")) ||
                                device.deviceType!!.startsWith("CS-") ||
                                (DeviceRuleUtils.getDeviceModel(device.deviceType).subType === DeviceSubType.NVS) -> {
                            AddDeviceErrorTracker.report(AddDeviceErrorAnalysis.Key.UNBIND_SUPPORT_VALUE, AddDeviceErrorAnalysis.Value.UNBIND_DISABLE)
                            activity.loadingManager?.showToast(activity.getString(R.string.kOSCVGUnbindDeviceUnsupported))
                        }
                        else -> {
                            AddDeviceErrorTracker.report(AddDeviceErrorAnalysis.Key.UNBIND_SUPPORT_VALUE, AddDeviceErrorAnalysis.Value.UNBIND_ENABLE)
                            AddDeviceErrorTracker.report(AddDeviceErrorAnalysis.Key.ADD_FAIL_BY_OTHER_WAY, AddDeviceErrorAnalysis.Value.UNBIND)
                            // The activity matches 1010 as the request code when handling the
                            // unbind result.
                            activity.startActivityForResult(Intent(activity, UnbindDeviceActivity::class.java), 1010)
                        }
                    }
                }
            }
        }
    }
}
