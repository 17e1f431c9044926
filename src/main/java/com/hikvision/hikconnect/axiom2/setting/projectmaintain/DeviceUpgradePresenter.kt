package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import com.hikvision.hikconnect.axiom2.base.BasePresenter

/**
 * Hands its view to BasePresenter, which registers itself as the view's presenter.
 */
class DeviceUpgradePresenter(view: DeviceUpgradeContract.DeviceUpgradeView) : BasePresenter(view), DeviceUpgradeContract.Presenter {

}
