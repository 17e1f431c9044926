/*
 * Turns the outcome of a radar service call on DeviceServer2 into presenter and view updates, once
 * for enabling and once for reopening the service. A non-null error info counts as failure:
 * registration stops, pendingFlag is cleared, the error is shown and the view navigates back; a
 * null result sets pendingFlag true. Both functions suspend, so callers need a coroutine.
 */
package hik.business.os.convergence.feature.device.config.presenter

import ezpm.listener3.SessionListener

import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.server.DeviceServer2

object DeviceConfigPresenterHelper {

    suspend fun radarEnableHcService(deviceSerial: String, adminPwd: String,  verifyCode: String, presenter: DeviceConfigPresenter, view: SessionListener){
        val errorInfo = DeviceServer2.radarEnableHcService(deviceSerial, adminPwd, verifyCode)
        if (errorInfo != null) {
            presenter.stopRegister()
            presenter.pendingFlag = false
            (view as RegisterEzPlatformFragment).presenter.stopRegister()
            view.showError(errorInfo)
            view.navigateBack()
        } else {
            presenter.pendingFlag = true
        }
    }

    /**
     * Same flow as radarEnableHcService, calling reOpenRadarHCService instead.
     */
    suspend fun reOpenRadarHCService(deviceSerial: String, adminPwd: String,  verifyCode: String, presenter: DeviceConfigPresenter, view: SessionListener) {
        val errorInfo = DeviceServer2.reOpenRadarHCService(deviceSerial, adminPwd, verifyCode)
        if (errorInfo != null) {
            presenter.stopRegister()
            presenter.pendingFlag = false
            (view as RegisterEzPlatformFragment).presenter.stopRegister()
            view.showError(errorInfo)
            view.navigateBack()
        } else {
            presenter.pendingFlag = true
        }
    }

}
