/*
 * Defines the view and presenter sides of the system-device screen: the view gets subsystem lists,
 * external-device items, host status, power-mode states, fault prompts and shutter dialogs. The
 * presenter takes arm, disarm and clear commands, either by list position or by a list of
 * SubsysInfo, plus refresh, low-power and energy-mode requests. Some view methods have empty
 * default bodies, so implementers only override those they need.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo

class SystemDeviceContract {
    interface View : BaseContract.View {
        fun onGetUserInfoStatus()

        /**
         * isShow defaults to false, so callers can pass only the list.
         */
        fun showSubSystem(list: List<SubsysInfo>, isShow: Boolean = false)
        fun showSubSystemBatchChoice(isShow: Boolean)
        fun refresh()
        /**
         * Overloads the no-argument refresh; the flag decides whether resources are reloaded as
         * well.
         */
        fun refresh(refreshResource: Boolean)
        fun showAddSubSystem(show: Boolean)
        fun showAddSubDevice(show: Boolean)
        fun showExtDevCount(count: Int)
        fun showSubSystemCount(count: Int) {}
        fun showExtDevItem(list: List<MultiExtDeviceItemInfo>)
        fun loadUserError() {}
        fun refreshComplete()
        /**
         * Both navigation callbacks take a concrete ArrayList of ints plus an arm-type string.
         */
        fun gotoDelayArm(list: ArrayList<Int>, armType: String)
        fun gotoArmProcess(list: ArrayList<Int>, armType: String)
        /**
         * The armWithFault and armType parameters match those of Presenter.confirmFault, so the
         * user's answer in the dialog can be passed back with the same values.
         */
        fun showFaultsDialog(
            faults: List<String>, armWithFault: Boolean, armType: String,
            faultItemList: MutableList<DeviceFaultCheckItem>
        )

        fun showForceLogoutUI(forceLogoutTime: String)

        /**
         * All four parameters are nullable and match startPollingLowPowerCount one for one, so
         * partial login or duration data must be handled.
         */
        fun showNormalPowerModeUI(loginTime: String?, durationTime: Int?, forceEnterLowPowerTime: String?, failedReason: List<String>?)
        fun showSendingModeUI()
        fun showNormalPowerOfflineTime(offlineTimeStr: String)
        fun showLowPowerModeUI(nextLoginTime: String?, nextDurationTime: Int?)

        fun pircamCapSuccess(item: ExtDeviceInfo?)

        fun showTip(type: String) {}

        // 隐藏手动固件升级入口
        fun hideUpgradeTip() {}

        // 显示手动固件升级弹框
        fun showExtDevUpgradeDialog(showTip: Boolean, type: String) {}

        /**
         * status defaults to null, so a call may give only the host status info.
         */
        fun showHostStatus(hostStatusInfo: HostStatusInfo, status: Int? = null)
        fun onGetCtrlSubSystemArmCap(supportStayArm: Boolean)
        fun showFailedSwitchLowPower(failedReason: List<String>?)

        fun showNotEnterLowPowerReason(failedReason: List<String>?)

        fun showShutterDialog(duration: Int, isUp: Boolean)

        fun dismissShutterDialog()
        fun showSkeletonView(isShow: Boolean) {}
        fun showDeviceEnergyModeStatus(resp: DeviceEnergyModeStatusResp)
    }

    interface Presenter : BaseContract.Presenter {
        fun getCtrlSubSystemArmListCap()
        fun refreshSubSystem(refreshResource: Boolean, isWaitingRequest: Boolean)
        fun arm(list: List<SubsysInfo>, armType: String)
        fun allArm()
        fun confirmFault(armWithFault: Boolean, armType: String)
        fun allDisarm()

        /**
         *  主机紧急清除 子系统清除
         */
        fun allClear()
        /**
         * The position-based overloads act on one entry; disarm and clearAlarm also come in
         * List<SubsysInfo> forms for batch actions.
         */
        fun disarm(position: Int)
        fun allStayArm()
        fun stayArm(position: Int)
        fun allAwayArm()
        fun awayArm(position: Int)
        fun clearAlarm(position: Int)
        fun disarm(list: List<SubsysInfo>)
        fun clearAlarm(list: List<SubsysInfo>)
        fun addSubsys(name: String)
        /**
         * userCache defaults to true, but isWaitingRequest has no default, so every call must
         * state it.
         */
        fun refreshExtDev(userCache: Boolean = true, isWaitingRequest: Boolean)

        fun startPollingLowPowerCount(
            loginTime: String?,
            durationTime: Int?,
            forceEnterLowPowerTime: String?,
            failedReason: List<String>?
        )

        fun switchToLowPowerMode()

        fun stopShutter()
        fun getSystemDeviceRequestData(userCache: Boolean)
        fun deleteChildDevice(childId: String)
        /**
         * time defaults to null, so callers may leave out the delay.
         */
        fun delayUpdateEnergyModeStatus(time: Long? = null)
    }
}
