/*
 * Opens a device's detail page from a site id and serial. Cached site and device models are used
 * directly; otherwise openAiAlarmDeviceDetail fetches the device in a coroutine tied to the
 * current activity's lifecycle.
 */
package hik.business.os.convergence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.torvarex.AppHelper
import app.detail.DeviceDetailLauncher
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.SiteDataManager
import kotlinx.coroutines.launch

class OpenAiHomePage1 constructor(private val receiver: HPCEntryImpl): (String, String) -> Unit
{
    override fun invoke(siteId: String, deviceSerial: String) {
        with(receiver) {
            val siteModel = SiteDataManager.get(siteId)
            val siteDeviceModel = DeviceDataManager.get( siteId, deviceSerial)
            // Both cached models must exist; when either is missing and there is no current
            // activity, or it isn't a FragmentActivity, nothing opens.
            if (siteDeviceModel != null && siteModel != null) {
                DeviceDetailLauncher.gotoDeviceDetail(siteDeviceModel, siteModel, null, false, null, false, false)
            } else {
                val activity =
                    AppHelper.getInstance().getCurrentActivity() ?: return
                if (activity is FragmentActivity) {
                    activity.lifecycleScope.launch {
                        openAiAlarmDeviceDetail(activity, siteId, deviceSerial)
                    }
                }
            }
        }
    }
}
