/*
 * Contract for the system config screen, whose view shows device info, shows an error message or
 * refreshes; its presenter adds nothing.
 */
package com.hikvision.hikconnect.axiom2.setting.system

import com.hikvision.hikconnect.axiom2.base.BaseContract
import app.device2.DeviceInfo2

class SystemConfigContract {
    interface SystemConfigView : BaseContract.BaseView {
        fun showSystemConfig(data: DeviceInfo2)
        fun showConfigError(message: String)
        fun refreshConfig()
    }

    interface Presenter : BaseContract.Presenter
}
