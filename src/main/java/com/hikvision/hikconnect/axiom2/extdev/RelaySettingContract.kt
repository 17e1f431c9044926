/*
 * Declares the relay settings screen's view and presenter contracts; the view receives one
 * output's details, capabilities and status, each possibly null.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus

class RelaySettingContract {
    interface RelayView : BaseContract.BaseView {
        fun showRelayStatus(outputInfo: OutputInfo?, outputCapInfo: OutputCapInfo?, status: OutputStatus?)

    }

    interface Presenter : BaseContract.Presenter {
    }
}
