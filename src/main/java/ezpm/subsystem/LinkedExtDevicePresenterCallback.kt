/*
 * Passes device-list load events on to LinkedExtDevicePresenter. A failed load shows the
 * placeholder, showProgress rebuilds the presenter's device list, and each status update sets the
 * device's subSysName from the statuses read as ints.
 */
package ezpm.subsystem

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDevicePresenter

class LinkedExtDevicePresenterCallback(
    private val presenter: LinkedExtDevicePresenter
) : AbstractDeviceListCallback() {

    override fun loadFinish(success: Boolean) {
        if (!success) {
            presenter.mView.showPlaceholder()
        }
    }

    override fun showProgress() {
        presenter.buildDeviceList()
    }

    override fun updateDeviceStatus(info: DeviceInfo, statuses: List<*>?) {
        // A null statuses list leaves subSysName unchanged.
        statuses?.let {
            @Suppress("UNCHECKED_CAST")
            info.subSysName = presenter.buildLinkedDeviceNames(it as List<Int>)
        }
    }

}
