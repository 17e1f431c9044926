/*
 * Adapts the generic device-list callback to the linked-device presenter. Status lists become
 * partition names on the device, the progress hook asks the presenter to refresh linked devices,
 * and a failed load is reported through the presenter's view. The list position and the device
 * list are fixed when the callback is built.
 */
package app.devicelist

import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev.Axiom2LinkedDevicePresenter
import ezpm.subsystem.AbstractDeviceListCallback

class LinkedDeviceCallback(
    val presenter: Axiom2LinkedDevicePresenter,
    val deviceList: ArrayList<SubsysConfigItem.ExDevLinkage>,
    val position: Int
) : AbstractDeviceListCallback() {

    override fun updateDeviceStatus(device: DeviceInfo, statusList: List<Any?>?) {
        statusList?.let {
            // The status list is treated as partition numbers; a null statusList leaves subSysName
            // unchanged.
            device.subSysName = presenter.joinPartitionNames(it as List<Int>)
        }
    }

    override fun showProgress() {
        // Refresh is requested from the progress hook, passing the position and list stored at
        // construction.
        presenter.refreshLinkedDevices(position, deviceList)
    }

    override fun loadFinish(success: Boolean) {
        if (!success) {
            presenter.mView.showLoadFailed()
        }
    }
}
