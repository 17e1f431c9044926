/*
 * Contract for the subsystem enable screen: its view shows a list of subsystem config items, and
 * its presenter adds nothing.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.fragment

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem

class SubsystemEnableContract {
    interface SubsystemEnableView : BaseContract.BaseView {
        fun showSubsysConfigList(data: List<SubsysConfigItem>)
    }

    interface Presenter : BaseContract.Presenter
}
