/*
 * Declares the view and presenter pair for adding a sub-device. The view receives add results,
 * countdown and timeout signals, and naming and user-setting outcomes, while the presenter adds
 * devices, exits add mode, sets the remote-control user and queries bind status and names.
 */
package hik.common.os.axalarmmodule.add

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class AddDeviceContract {
    interface View : BaseContract.View {
        fun addSuccess()

        fun addFailure()

        fun gotoRefactory(showTip: Boolean)

        fun exit()

        fun queryDeviceError()

        fun showEditNameDlg(extDeviceInfo: ExtDeviceInfo?)

        fun showTimeCountDown(time: Int)

        fun onSetRemoteCtrlUserSuccess()

        fun startCountDown()

        fun showTimeout()

    }

    /**
     * Callers may leave out defaulted arguments. parentDeviceId defaults to null, isRefactory to
     * false and showTip to true, and showTip matches the flag the view gets in gotoRefactory.
     */
    interface Presenter : BaseContract.Presenter {

        /**
         * 添加子设备
         */
        fun addChildDevice(seq: String, model: String, fromCode: Int, parentDeviceId: String? =null)

        /**
         * 主机下发退出添加模式
         */
        fun exitAddMode(seq: String, isRefactory: Boolean = false, showTip: Boolean = true)

        /**
         * 设置用户
         */
        fun setRemoteCtrlUser(userId: Int)

        /**
         * 查询子设备绑定状态
         */
        fun getSubDeviceBindStatus()

        /**
         * 根据序列号获取子设备名称
         */
        fun getSubDeviceName(seq: String)

    }
}
