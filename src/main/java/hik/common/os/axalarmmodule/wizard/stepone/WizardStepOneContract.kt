/*
 * Declares the presenter and view interfaces for the first wizard step, both extending
 * DeviceContract's base types. The presenter has no return values. It fetches product profiles,
 * device info, host status and subsystems, and toggles install-command reception. The view
 * receives those results through its show and on callbacks, including the flags for which external
 * device kinds may be added.
 */
package hik.common.os.axalarmmodule.wizard.stepone

import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.main.device.DeviceContract
import hik.common.os.axalarmmodule.main.model.HostStatusInfo

class WizardStepOneContract{

    interface IWizardStepOnePresenter : DeviceContract.Presenter {

        /**
         * 获取产品类型
         */
        fun getProductProfile()

        /**
         * 获取特殊类型产品
         */
        fun getSpecialProductProfile()

        /**
         * 获取报警主机相关信息
         */
        fun getAlarmDeviceInfo()

        /**
         * 获取主机状态
         */
        fun refreshHostStatus()

        /**
         * Unlike its neighbours this method has no doc comment, and it takes no arguments.
         */
        fun refreshSubSystem()

        /**
         * 安装指令接收开关
         */
        fun startInstallCommand()

        /**
         * 判断外接设备是否显示
         */
        fun judgeExtDevShow(isAddDevice: Boolean)
    }

    /**
     * Each method here is a callback with no return value, so results reach the view only through
     * these parameters.
     */
    interface IWizardStepOneView : DeviceContract.View {
        /**
         * The status parameter is nullable, so an implementation must handle a missing TF card
         * status.
         */
        fun showTfCardStatus(status: Int?)

        fun showHostStatus(hostStatusInfo: HostStatusInfo)

        /**
         * The installation time is passed to the view as a plain Int.
         */
        fun onStartInstallCommandSuccess(installationTime: Int)

        fun showAlarmDeviceInfo(deviceInfo: AlarmDeviceInfo)

        /**
         * The upgrade type is given as a free-form String.
         */
        fun showUpgradeDialog(type: String)

        fun showExtDeviceSelectAddDialogFragment()

        /**
         *是否支持外接设备
         */
        fun onSupportChildAddCap(
            supportAddWired: Boolean,
            supportIPCAndIP: Boolean,
            supportIsApi: Boolean,
            sptAccessControl: Boolean
        )

    }
}
