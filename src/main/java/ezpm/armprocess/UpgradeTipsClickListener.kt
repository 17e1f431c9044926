/*
 * Handles a button click in the upgrade tips dialog according to actionType. With 0, it opens the
 * device upgrade screen through Axiom2Service and dismisses the dialog without its dismiss
 * listener. With any other value, it appends the dialog's device id and user name to an
 * UpgradeDeviceData record. That record is kept as JSON in the version table's currentModel, and
 * the dialog is then dismissed.
 */
package ezpm.armprocess

import android.view.View
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.UpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.model.UpgradeDeviceData
import ezpm.service.ServiceLocator
import app.util4.FirmwareVersionTable
import app.util4.CommonUtils2
import app.util4.CommonUtils3 as VersionTableProvider

class UpgradeTipsClickListener(
    val dialog: UpgradeTipsDialog,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // Go to local device upgrade
                dialog.clearOnDismiss = true
                val activity = dialog.activity
                // If the dialog has no activity, navigation is skipped but the dialog is still
                // dismissed. mDeviceId must be set when an activity exists.
                if (activity != null) {
                    val service = ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service
                    service.goToDeviceUpdate(activity, dialog.mDeviceId!!)
                }
                // The dismiss listener is cleared before dismissing, so its callback does not run
                // on this path.
                dialog.dismissListener = null
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val table = FirmwareVersionTable.lazyInstance
                val prefs = VersionTableProvider.getVersionTable()
                val userName = dialog.userName
                val deviceId = dialog.mDeviceId

                // Parse existing device list or create new
                val json = prefs.currentModel
                // A null or empty string starts a fresh UpgradeDeviceData; otherwise the stored
                // JSON is parsed.
                val upgradeData = if (json != null && json.isNotEmpty()) {
                    CommonUtils2.fromJsonClass(json, UpgradeDeviceData::class.java) as UpgradeDeviceData
                } else {
                    UpgradeDeviceData()
                }

                // Add new device entry
                val device = UpgradeDeviceData.Device()
                device.deviceId = deviceId
                device.userName = userName

                // Check if device list exists
                val devices = upgradeData.deviceList
                // Each click appends a new entry without checking for an existing one with the
                // same deviceId, so repeated clicks add duplicate entries.
                if (devices != null) {
                    devices.add(device)
                } else {
                    val newList = ArrayList<UpgradeDeviceData.Device>()
                    newList.add(device)
                    upgradeData.deviceList = newList
                }

                // Serialize back to JSON
                val updatedJson = CommonUtils2.toJson3(upgradeData)
                // The updated JSON replaces currentModel before the dialog is dismissed.
                prefs.currentModel = updatedJson
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
