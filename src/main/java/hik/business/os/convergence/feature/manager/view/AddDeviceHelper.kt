package hik.business.os.convergence.feature.manager.view

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel

/**
 * Written from its one caller, BusinessViewManager.startAddDevice (a scanned device that is no
 * AC / AP / router): the scanned model carries exactly what ManualAddDeviceActivity.start reads
 * (serial, verify code, type string, an empty store id, AP type, Wi-Fi password and TAP, the last
 * three only start() hands on), so the add goes on in the manual add page with those filled in.
 */
object AddDeviceHelper {

    /**
     * Opens the manual add page for [deviceModel]; [finish] closes the calling page (not a scan
     * page), as ManualAddDeviceActivity.start does. No result listener: the caller reads none.
     */
    @JvmStatic
    fun addDeviceBySn(activity: FragmentActivity, deviceModel: AddDeviceModel, finish: Boolean) {
        ManualAddDeviceActivity.start(activity, 0, deviceModel, finish, null)
    }
}
