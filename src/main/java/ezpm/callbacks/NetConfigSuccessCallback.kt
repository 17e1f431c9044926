package ezpm.callbacks

import app.dispatch9.QuasaRiaConfigPresenter
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * Success of QuasaRiaConfigPresenter.modifyNetConfig (the SADP net-config request's onNext, handed
 * on through ActionWrapper kind 24): the result value is not read; the presenter's success
 * handler syncs the device time when asked and reports the change to the screen.
 */
class NetConfigSuccessCallback(
    private val presenter: QuasaRiaConfigPresenter,
    private val timeSyncEnable: Boolean,
    private val device: SADPDeviceModel,
    private val userName: String?,
    private val pwd: String?
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        QuasaRiaConfigPresenter.onModifyNetConfigSuccess(presenter, timeSyncEnable, device, userName, pwd)
    }
}
