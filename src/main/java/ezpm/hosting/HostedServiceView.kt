package ezpm.hosting

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import ezpm.devicedetail2.DeviceDetailCallback
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * The hosted-service block of the device detail screen, written from its one caller
 * (DeviceDetailActivity.updateHostedServiceLayout), which builds it for a hosted device into the
 * block's container with the site, the device, an empty extras map, no further argument and the
 * screen's DeviceDetailCallback holder (code 0; a device chosen here goes to
 * ezpm.devicedetail2.CallbackDispatcher.onDeviceSelected over that holder), and then calls show().
 * What the block draws inside its container is in no file: show() draws nothing of its own.
 */
class HostedServiceView(
    @JvmField val activity: Activity,
    @JvmField val container: LinearLayout,
    @JvmField val siteId: String?,
    @JvmField val deviceModel: SiteDeviceModel,
    @JvmField val extras: Map<*, *>,
    @JvmField val extra: Any?,
    @JvmField val callback: DeviceDetailCallback,
) {

    /** Shows the block in its container (the caller has made the container visible already). */
    fun show() {
        container.visibility = View.VISIBLE
    }
}
