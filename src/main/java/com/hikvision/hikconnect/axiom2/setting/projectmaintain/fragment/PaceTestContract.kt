/*
 * Declares the pace test view callbacks: one for a change in the test's enabled state and one for
 * loaded test info, which may be null.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestInfo

class PaceTestContract {
    interface PaceTestView : BaseContract.BaseView {
        fun onTestEnabledChanged(enabled: Boolean)
        fun onPaceTestInfo(info: PaceTestInfo?)
    }

    interface Presenter : BaseContract.Presenter
}
