/*
 * Defines the contract between a view and a presenter for a screen that lists an alarm host's
 * subsystems and devices. The presenter exposes status queries, arming, disarming, alarm clearing,
 * output switching, fault handling and one-key alarm. The view exposes list rendering, dialogs and
 * refresh-state callbacks for it to call back. Both interfaces extend the shared base contract
 * types.
 */
package hik.common.os.axalarmmodule.main

import android.location.Location

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.DeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysActionItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo

import java.util.ArrayList

/**
 * The level is a warning, so existing callers still compile. The message is empty.
 */
@Deprecated("", level = DeprecationLevel.WARNING)
class AXEcoOldContract {

    interface View: BaseContract.View {

        fun refreshComplete()

        fun resetRefreshStatus()

        fun showUserLimitDlg(title: String, msg: String)

        fun showQueryErrorDlg(errors: List<String>)

        fun showErrorDlg(errors: List<String>, armable: Boolean)

        fun setCanPullToRefresh(canPullToRefresh: Boolean)

        fun showOneKeyAlarm()

        fun refreshUserList()

        fun getCheckMode(): Boolean

        fun showFaultNum(faultNum: Int?)

        fun startRefresh(type: Int)

        /**
         * Callers going through this interface get a null list by default. Overriding
         * implementations cannot redeclare the default.
         */
        fun toDelayArm(subId: Int, subSysIdList: ArrayList<Int>?= null)

        fun getCurrentTab(): Int

        fun onDeviceClick(position: Int)

        fun showSubsys(list: List<SubsysInfo>)

        fun showDevice(list: List<DeviceInfo>)

        fun showDeviceSortIcon(show: Boolean)

        fun showPwdDlg()

        fun showFilterSubsys(name: String)

        fun onSelectSubsysClick()

        fun onSubsysClick(position: Int)

        fun onSubsysLongClick(id: Int)

        fun switchOutput(id: Int, isOn: Boolean)

        /**
         * Unlike toDelayArm, the subsystem id list here is required and non-null.
         */
        fun toArmProcess(subId: Int, armWay: String, subSysIdList: ArrayList<Int>)
    }

    interface Presenter: BaseContract.Presenter {

        fun getCommunicationStatus()

        fun getSubsysAndHostStatus(hostStatus: Boolean, communicationStatus: Boolean)

        fun getRemoteCtrl(controlLoading: Boolean)

        fun getAlarmHostStatus(type: Int)

        fun refreshAreaPicture()

        fun selectSubsys(info: SubsysActionItemInfo)

        fun doOperate(pwd: String)

        fun gotoSubsysSetting(position: Int)

        fun gotoDeviceDetail(position: Int)

        fun switchOutput(id: Int, isOn: Boolean)

        /**
         * The ById variants act on a list of subsystem ids. The overloads taking a single
         * SubsysInfo act on one subsystem.
         */
        fun awayArmByIds(id: ArrayList<Int>)

        fun stayArmByIds(id: ArrayList<Int>)

        fun clearAlarmByIds(id: ArrayList<Int>)

        fun disarmByIds(id: ArrayList<Int>)

        fun awayArmOrDisarm(position: Int)

        fun awayArm(subStatus: SubsysInfo)

        fun stayArm(subStatus: SubsysInfo)

        fun clearAlarm(subStatus: SubsysInfo)

        fun allAway()

        fun allStay()

        fun allDisarm()

        fun allClear()

        /**
         * Both parameters are nullable. Mode defaults to null when the caller omits it.
         */
        fun oneKeyAlarm(location: Location?, mode: String? = null)

        fun getUserPermission(init: Boolean)

        fun queryFault()

        fun confirmFault(arm: Boolean)

        fun updateDeviceCap()

        fun refreshSubsysName(id: Int, name: String?)
    }
}
