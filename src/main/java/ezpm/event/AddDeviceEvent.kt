package ezpm.event

import androidx.fragment.app.FragmentActivity
import ezpm.lifecycle.ActivityCallback
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

/**
 * The add flow of a switch or AP found by scanning, queued (LifecycleTasks' resumed queue) to run
 * on the next resumed activity after the scanning screen closes: [kind] 1 opens the AC switch's
 * deployment home, any other kind the cloud AP's (as the scan result callback opens them
 * directly).
 */
class AddDeviceEvent(private val serial: String?, private val kind: Int) : ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        when (kind) {
            1 -> BusinessViewManager.openDeployHome(activity, serial, "")
            else -> BusinessViewManager.openDeployHomeFromSite(activity, serial, "")
        }
    }
}
