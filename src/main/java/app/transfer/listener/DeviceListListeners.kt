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
     * Switch on sets filter 1 (own devices) and off sets filter 0. The list is rebuilt before the
     * two content panels swap visibility.
     */
    override fun onCheckedChanged(huis: HUISwitch, checked: Boolean) {
        // Written against another DeviceListActivity (isSwitchOn / mode / updateMode); the current
        // one holds the same state as showMyDevice and filterType (1 = own devices, 0 = all) and
        // rebuilds the list from them in refreshDeviceList (likely the same roles).
        activity.showMyDevice = checked
        if (checked) {
            activity.filterType = 1
            activity.refreshDeviceList()
            activity.binding.switchOffContent.visibility = View.GONE
            activity.binding.switchOnContent.visibility = View.VISIBLE
        } else {
            activity.filterType = 0
            activity.refreshDeviceList()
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
