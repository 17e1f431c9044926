/*
 * For a device model picked from a subcategory, AXIOM2 reports success as ALARM_AX2 and closes the
 * activity; any other model, including null, shows the AX Hybrid Pro dialog with false.
 */
package hik.common.os.deviceaccess.search

import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel

internal fun SerialNumSearchActivity.handleAxiomModel(deviceModelFromSubCategory: DeviceModel?) {
    if (deviceModelFromSubCategory == DeviceModel.AXIOM2) {
        DeviceAccessStrategyHelper.getDeviceModuleSuccess(this, AddDeviceType.ALARM_AX2)
        finish()
    } else {
        showAddAXHybridProDlg(false)
    }
}
