/*
 * Pairs the main screen's view interface with an empty presenter interface. The view covers a host
 * status panel, a device list that can be filtered by keyword and made selectable, a subsystem
 * list, and empty, error-code and loading states.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo

class Axiom2MainContract {

    interface Axiom2MainView : BaseContract.BaseView {
        fun getSelectedTab(): Int
        fun updateDeviceName(deviceSn: Int, newName: String)
        /**
         * Each of the three status parts is nullable, so the view must cope with any subset of
         * them arriving.
         */
        fun updateHostStatus(hostStatus: AlarmHostStatusResp.HostStatus?, communiStatus: CommuniStatusResp?, battery: BatteryResp?)
        fun filterDevices(keyword: String)
        fun showDeviceList(devices: List<DeviceInfo>)
        fun setDevicesSelectable(list: List<String>, selectable: Boolean)
        fun refresh()
        fun showSubsystemList(subsystems: List<SubsysInfo>)
        fun showEmptyView()
        fun showErrorCode(errorCode: Int)
        fun showLoading()
    }

    interface Presenter : BaseContract.Presenter {
    }
}
