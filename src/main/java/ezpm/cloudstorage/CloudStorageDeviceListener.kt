/*
 * Forwards device list item events from the cloud storage screen to CloudStorageActivity. A tap
 * opens the associated channel page for that device. The action starts
 * CloudStorageChannelListActivity through the activity's settingsLauncher, so its result returns
 * to whatever callback that launcher was registered with.
 */
package ezpm.cloudstorage

import android.content.Intent

import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageChannelListActivity

class CloudStorageDeviceListener(val activity: CloudStorageActivity) :
    DeviceActionListener {

    override fun onItemClicked(model: CloudStorageViewModel.DeviceInfo) {
        val deviceSerial = model.deviceSerial
        val deviceName = model.deviceName
        val deviceType = model.deviceType
        activity.openAssociatedChannelPage(deviceSerial, deviceName, deviceType)
    }

    override fun onItemAction(model: CloudStorageViewModel.DeviceInfo) {
        // The extras carry serial, type, name and site id. The site id is an empty string, never
        // absent, when no site model is set.
        activity.settingsLauncher.launch(
            Intent(activity, CloudStorageChannelListActivity::class.java)
                .putExtra("device_serial", model.deviceSerial)
                .putExtra("device_type", model.deviceType)
                .putExtra("device_name", model.deviceName).putExtra(
                    "site_id",
                    activity.siteModel?.id ?: ""
                )
        )
    }
}
