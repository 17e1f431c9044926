/*
 * Contract for the fault detect screen: the view receives the capability section and the current
 * settings section as two separate calls, both non-null.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultCheckInfo

class FaultDetectContract {
    interface FaultDetectView : BaseContract.BaseView {
        /**
         * Takes the nested capability type, not the whole response bean.
         */
        fun showFaultCheckCap(data: SystemFaultCheckCapResp.FaultCheckCap)
        fun showFaultCheckInfo(data: SystemFaultCheckInfo.FaultCheck)
    }

    interface Presenter : BaseContract.Presenter
}
