/*
 * Declares empty view and presenter interfaces for device upgrade that add nothing to the base
 * contracts.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import com.hikvision.hikconnect.axiom2.base.BaseContract

class DeviceUpgradeContract {
    interface DeviceUpgradeView : BaseContract.BaseView

    interface Presenter : BaseContract.Presenter
}
