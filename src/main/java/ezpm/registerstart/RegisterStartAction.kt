package ezpm.registerstart

import app.log.Logger2
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The start step of DeviceConfigPresenter.startWifiConnectPolling's countdown (its doOnSubscribe).
 * Written from that caller: it marks the presenter as registering, the flag that stopRegister
 * clears when the countdown ends.
 */
class RegisterStartAction : Consumer<Disposable> {
    var presenter: DeviceConfigPresenter? = null
    var addDeviceModel: AddDeviceModel? = null
    var inTipsLan = false

    override fun accept(disposable: Disposable) {
        Logger2.debug("DeviceConfigPresenter", "register start!")
        presenter!!.isRegistering = true
    }
}
