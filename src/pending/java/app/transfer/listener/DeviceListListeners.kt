package app.transfer.listener

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalsabex.hui.huiwitch.HUISwitch
import ezpm.dialog10.ActionCallback2
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity

/**
 * 侧拉刷新&开关事件
 */
class DeviceListListeners(private val activity: DeviceListActivity) :
    SwipeRefreshLayout.OnRefreshListener,
    HUISwitch.OnCheckedChangeListener,
    ActionCallback2 {

    /**
     * Switch on sets mode 1 and off sets mode 0. updateMode runs before the two content panels
     * swap visibility.
     */
    override fun onCheckedChanged(huis: HUISwitch, checked: Boolean) {
        activity.isSwitchOn = checked
        if (checked) {
            activity.mode = 1
            activity.updateMode()
            activity.binding.switchOffContent.visibility = View.GONE
            activity.binding.switchOnContent.visibility = View.VISIBLE
        } else {
            activity.mode = 0
            activity.updateMode()
            activity.binding.switchOffContent.visibility = View.VISIBLE
            activity.binding.switchOnContent.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        // Pulling to refresh reloads the devices from page 0 (the activity's reloadDevices).
        activity.reloadDevices(activity)
    }

    override fun onClick() {
        // A filter change rebuilds the list (the activity filters by filterType).
        activity.refreshDeviceList()
    }
}
