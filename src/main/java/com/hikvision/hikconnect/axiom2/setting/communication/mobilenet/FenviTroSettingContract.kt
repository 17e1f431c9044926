/*
 * Declares the wireless dial settings view: it loads the setting, shows the device's dial
 * capability and its current setting, and is told when a save finishes.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp

class FenviTroSettingContract {

    interface FenviTroSettingView: BaseContract.BaseView{
        fun loadDialSetting()
        fun showDialCapability(capability: WirelessDialCap)
        fun showDialSetting(setting: WirelessDialResp)
        fun onSaveComplete()
    }

    interface Presenter : BaseContract.Presenter {

    }
}
