/*
 * Declares the presenter and view interfaces for a device configuration screen. The presenter
 * takes requests such as rebooting, renaming, deleting a device, user, smart scene or child
 * device, and reading remote log and subsystem status. The view offers callbacks that show
 * dialogs, new names, web data and removal results. Which callback answers which request is left
 * to the implementations.
 */
package hik.common.os.axalarmmodule.webconfig.presentation.presenter

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.webconfig.domain.model.WebNativeParam

class WebConfigContract {

    interface Presenter : BaseContract.Presenter {

        fun getRemoteLogStatus()

        fun remoteLogStatusNotify(remoteLogStatus: Boolean)

        fun getConnectCamera()

        fun deleteUser()

        fun modifyDeviceName(name: String)

        fun modifyB2CDeviceName(name: String)

        fun cancelAudioSirenService(childDevId: String, childDevName: String)

        /**
         * Only the sub-device serial is required, so implementations must handle a null version
         * and a null detector type.
         */
        fun getDetectorWalkTestCap(subDeviceSerial: String, version: String?, detectorType: DetectorType?)

        fun reboot()

        fun showRebootDlg()

        fun deleteDevice(showLoading: Boolean)

        /**
         * 删除智能防护情景模式
         */
        fun deleteSmartScene(sceneId: Int?)

        /**
         * 删除通道
         */
        fun removeChildDevice(childDevId: String, childDevName: String, isShow: Boolean = true)

        fun getSubSystemStatus()

        fun disarmSubSystem()
    }

    interface View : BaseContract.View {

        fun onRemoteLogStatusChanged(remoteLogStatus: Boolean)

        fun showRebootConfirmDialog()

        fun navigateToMainTabAfterReboot()

        fun showAlarmDeviceNewName(name: String)

        fun showSirenNumberDialog(childDevId: String, childDevName: String)

        fun showZoneTestDialog(subDeviceSerial: String, operateType: Int)

        fun updateWebData(webNativeParam: WebNativeParam)

        fun showDeleteDialog()

        fun showDisarmSubSystemDlg()

        /**
         * Unlike deleteSmartScene, which accepts a null id, this callback always gets a concrete
         * scene id.
         */
        fun onDeleteSmartScene(sceneId: Int)

        fun onRemoveChildDevice()

    }
}
