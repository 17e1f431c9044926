/*
 * Sends installation-mode commands for one device: extendInstallation asks to extend the mode by a
 * given time, and stopInstallation asks to end it. Both build an InstallCommandReq, pass it with
 * deviceId to OtapHelper.setInstallCommand, and subscribe through subscribeAsync with an
 * AXEcoSubscriber tied to the same view and device. Each call shows a waiting dialog first,
 * reports the result through a success or failure view callback, and dismisses the dialog in
 * finally_.
 */
package hik.common.os.axalarmmodule.main.install

import android.content.Context

import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp

class KeepInstallationPresenter(
    val context: Context,
    private val deviceId: String,
    val mView: KeepInstallationContract.IView
) : BasePresenter(mView), KeepInstallationContract.IPresenter {

    /**
     * The time is copied into the request unchanged. On success the view gets installationTime
     * from the response, not the value that was sent.
     */
    override fun extendInstallation(time: Int) {
        mView.showWaitingDialog()
        val installCommandReq = InstallCommandReq().apply {
            setControlMode("extend")//extend、stop
            setInstallationTime(time)//安装时间
        }
        subscribeAsync(OtapHelper.setInstallCommand(deviceId, installCommandReq),
            object : AXEcoSubscriber<InstallCommandResp>(mView, false, deviceSerial = deviceId) {
                override fun onNext(t: InstallCommandResp) {
                    mView.onExtendInstallationSuccess(t.installationTime)
                }

                // super.onError runs first, so the base subscriber's own error handling happens
                // before the view is told of the failure.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onExtendInstallationFailed()
                }

                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }
            }
        )
    }

    override fun stopInstallation() {
        mView.showWaitingDialog()
        val installCommandReq = InstallCommandReq().apply {
            // Unlike extendInstallation, no installation time is set here, only the control mode.
            setControlMode("stop")//extend、stop
        }
        subscribeAsync(OtapHelper.setInstallCommand(deviceId, installCommandReq),
            object : AXEcoSubscriber<InstallCommandResp>(mView, false, deviceSerial = deviceId) {
                override fun onNext(t: InstallCommandResp) {
                    mView.onStopInstallationSuccess()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onStopInstallationFailed()
                }

                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }
            }
        )
    }
}
