/*
 * Contract for the system indicator screen: the view receives the advanced config and its
 * capability in one call, and either may be null.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameterCap

class SystemIndicatorContract {
    interface SystemIndicatorView : BaseContract.BaseView {
        fun showIndicatorConfig(advanceConfigInfo: AdvanceConfigInfo?, advancedParameterCap: AdvancedParameterCap?)
    }

    interface Presenter : BaseContract.Presenter
}
