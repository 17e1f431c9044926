/*
 * Handles clicks on the cloud storage channel list screen, with the kind chosen at construction
 * deciding the action. Kind 0 goes back. Any other kind gathers the activity's device fields and
 * the device sub type into a parameter map and opens the associated channel Flutter page.
 */
package ezpm.cloudstorage

import android.view.View

import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageChannelListActivity
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

import app.navigation.EntryProvider

class ChannelListClickListener(val activity: CloudStorageChannelListActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }

            else -> {
                val deviceName = activity.mDeviceName
                val deviceSerial = activity.mDeviceSerial
                val deviceCategory = activity.deviceCategory
                val siteId = activity.mSiteId
                val params = HashMap<String, Any>()
                params["deviceName"] = deviceName
                params["deviceSerial"] = deviceSerial
                params["deviceCategory"] = deviceCategory.getValue()
                // The sub type stays UNKNOWN when there is no site id, or when the repository has
                // no record or no sub type for this device.
                var deviceSubType: SiteDeviceSubType = SiteDeviceSubType.UNKNOWN
                // siteId is added to the map only when it is non-null, so otherwise the page gets
                // no siteId key at all.
                if (siteId != null) {
                    params["siteId"] = siteId
                    val siteDeviceInfo = RepositoryManager.getInstance()
                        .getSiteDeviceInfo(siteId, deviceSerial)
                    siteDeviceInfo?.deviceSubType?.let { deviceSubType = it }
                }
                // The sub type is sent as the string form of getValue(), unlike deviceCategory,
                // which goes in as the value itself.
                params["deviceSubType"] = deviceSubType.getValue().toString()
                params["entrance"] = 0
                EntryProvider.getFrameEntry().openFlutterPage(
                    activity,
                    "associated_channel_page", params
                )
            }
        }
    }
}
