/*
 * Declares the presenter and view pair for the alarm main screen, each extending the base
 * contract. The presenter side exposes commands such as fetching fault checks, host data, product
 * profiles, energy-mode capability and installation mode. The view side receives what is to be
 * shown: fault counts and dialogs, host status, child-device add capabilities, TF card status and
 * installation-mode outcomes.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.deviceconfigwebview.model.DeviceInfo

class AlarmMainContract {
    interface Presenter : BaseContract.Presenter {
        fun getFaultCheck()
        fun requestData()
        fun getAlarmHostData()
        fun getDeviceEnergyModeSwitchCap()
        fun setInstallationCommand(isFirst: Boolean)
        /**
         * This is the only presenter member that returns a value; every other one returns Unit.
         */
        fun getDeviceInfo(): DeviceInfo
        fun refreshHostStatus()
        fun getSpecialProductProfile()
        fun getProductProfile()
    }

    interface View : BaseContract.View {
        fun initFragment(hasAlarmSceneMgr: Boolean)
        fun showDeviceUpgradeDialog()
        fun showDeactivationParam(isDeactivation: Boolean)
        fun showHostIntercomParam(isDirectTalk: Boolean)
        fun showFaultCount(count: Int)
        fun showFaultDialog(
            faultList: List<String>,
            faultItemList: List<DeviceFaultCheckItem>
        )

        fun dismissFaultDialog()
        fun showSkeletonView(isShow: Boolean)
        fun showHostStatus(hostStatusInfo: HostStatusInfo)
        fun refresh(refreshType: Int, refreshResource: Boolean)
        fun refresh(refreshResource: Boolean)
        fun refreshRelaySupportUi()
        fun onSupportChildAddCap(
            supportAddWired: Boolean,
            supportIPCAndIP: Boolean,
            supportIsApi: Boolean,
            sptAccessControl: Boolean
        )

        /**
         * The three values are nullable, so an implementation can pass any of them as absent
         * instead of supplying a default.
         */
        fun onKeepInstallationSuccess(
            installationTime: Int?,
            eventEnabled: Boolean?,
            armOrDisarmEnabled: Boolean?
        )

        fun onKeepInstallationFailed()
        fun showTfCardStatus(status: Int?)
        fun showAlarmDeviceNewName(name: String)
        /**
         * This takes the same three nullable values as onKeepInstallationSuccess.
         */
        fun onGetInstallModeInfo(
            installationTime: Int?,
            eventEnabled: Boolean?,
            armOrDisarmEnabled: Boolean?
        )

        fun refreshDeviceEnergyModeStatus()
        fun hidePowerModeTip()
    }
}
