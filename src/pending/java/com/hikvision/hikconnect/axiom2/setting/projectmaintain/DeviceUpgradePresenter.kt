package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import com.hikvision.hikconnect.axiom2.base.BasePresenter

/**
 * Passes null to BasePresenter. The protected constructor blocks creation from outside the class.
 */
class DeviceUpgradePresenter protected constructor() : BasePresenter(null), DeviceUpgradeContract.Presenter {

}
