/*
 * Contract for the subsystem time config screen: its view only toggles whether time config is
 * enabled.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.common

import com.hikvision.hikconnect.axiom2.base.BaseContract

class SubsystemTimeConfigContract {
    interface SubsystemTimeConfigView : BaseContract.BaseView {
        fun setTimeConfigEnabled(enable: Boolean)
    }

    interface Presenter : BaseContract.Presenter
}
