/*
 * Turns a device row's click or action into navigation. A click passes the device's serial, name
 * and type to the fragment's linked-channel page. The action instead starts the channel list
 * activity through the fragment's result launcher.
 */
package ezpm.cloudstorage

import android.content.Intent
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageChannelListActivity
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageFragment

class CloudStorageDeviceHandler(
    val fragment: CloudStorageFragment
) : DeviceActionListener {

    override fun onItemClicked(deviceInfo: CloudStorageViewModel.DeviceInfo) {
        fragment.openLinkedChannelPage(
            deviceInfo.deviceSerial,
            deviceInfo.deviceName,
            deviceInfo.deviceType
        )
    }

    override fun onItemAction(deviceInfo: CloudStorageViewModel.DeviceInfo) {
        val intent = Intent(fragment.context, CloudStorageChannelListActivity::class.java)
            .putExtra("device_serial", deviceInfo.deviceSerial)
            .putExtra("device_type", deviceInfo.deviceType)
            .putExtra("device_name", deviceInfo.deviceName)
            .putExtra("site_id", "")
        // Launching through the fragment's launcher lets the fragment receive the activity's
        // result.
        fragment.activityResultLauncher.launch(intent)
    }
}
