/*
 * Callbacks a host activity implements so add-device dialogs can open the next dialog.
 */
package hik.common.os.axalarmmodule.add

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

interface ShowAddDeviceInterface {
    /**
     * 显示添加设备
     */
    fun showAddDeviceDialog(showTip: Boolean)
    fun showRefactoryDialog(showTip: Boolean)
    fun selectReceiver(devInfo: ExtDeviceInfo?)
}
