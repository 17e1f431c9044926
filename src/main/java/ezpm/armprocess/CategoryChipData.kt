/*
 * Handles clicks on controls of Axiom2MainActivity, choosing the action by the clickType fixed at
 * construction: 0 acts as the back key, 1 opens external device sorting, 2 toggles batch check
 * mode, and any other value adds a device or a subsystem depending on the current tab.
 */
package ezpm.armprocess

import android.content.Intent
import android.view.View

import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

import app.util4.DeviceConfigCache
import app.misc2.AppCallbacks

class CategoryChipData(
    @JvmField val activity: Axiom2MainActivity,
    @JvmField val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                AppCallbacks.startExtDevSort(activity)
            }
            2 -> {
                // The flag is flipped first so the icon's selected state and the adapter both read
                // the new value; e.g. off becomes on, then both are set to true.
                activity.isCheckMode = !activity.isCheckMode
                activity.binding.ivSubsystemBatchChoice.isSelected = activity.isCheckMode
                activity.fragmentAdapter?.setSubsystemCheckMode(activity.isCheckMode)
            }
            else -> {
                // Page 0 (devices) adds a device, using the same permission rules as the menu. Any
                // other page adds a subsystem.
                if (activity.currentTabIndex == 0) {
                    // Without any remote permission info the parameter configuration is allowed
                    val permission = DeviceConfigCache.getInstance().remotePermission
                    // A permission object whose parameterConfig is null counts as denied, unlike a
                    // missing permission object.
                    val bRemote = if (permission != null) permission.parameterConfig ?: false else true
                    if (bRemote) {
                        if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
                            activity.showAddDeviceOptions()
                        } else {
                            // Having remote parameter config but lacking the permission level
                            // skips the add options and opens QR code scanning directly.
                            activity.startActivity(
                                Intent(activity, QrCodeCaptureActivity::class.java)
                            )
                        }
                    } else {
                        // Denied remote parameter config also falls back to QR code scanning.
                        activity.startActivity(
                            Intent(activity, QrCodeCaptureActivity::class.java)
                        )
                    }
                } else {
                    activity.showAddSubsystemDialog()
                }
            }
        }
    }
}
