package ezpm.registertick

import app.device.add.AddDeviceCallback
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.pm.business.sadp.sdk.SadpServer
import io.reactivex.functions.Consumer

/**
 * The per-tick step of DeviceConfigPresenter.startWifiConnectPolling. Written from that caller and
 * the presenter's handleDeviceStatus, which nothing else calls: a tick carries the seconds left
 * (DigitFilter mode 5: timeout - tick). Each tick looks the serial up among the SADP devices and
 * hands a found device to handleDeviceStatus with the seconds left, the count that its dialogs
 * restart the polling with (RegisterCancelListener / RegisterDialogListener pass it back as the
 * timeout). When the last tick comes with no device found, registration stops and the view gets
 * onStarted, which the hosts handle as the failed network configuration (the fail page, a timeout
 * toast for SOLAR).
 */
class RegisterTickConsumer(
    private val presenter: DeviceConfigPresenter,
    private val inTipsLan: Boolean,
    private val serial: String,
    private val addDeviceModel: AddDeviceModel?
) : Consumer<Any?> {

    override fun accept(tick: Any?) {
        val secondsLeft = (tick as Long).toInt()
        val device = SadpServer.getInstance().findDevice(serial)
        if (device != null) {
            DeviceConfigPresenter.handleDeviceStatus(presenter, device, addDeviceModel, secondsLeft)
            return
        }
        if (secondsLeft <= 0) {
            presenter.stopRegister()
            if (presenter.isViewAttached) {
                (DeviceConfigPresenter.viewOf(presenter) as AddDeviceCallback).onStarted()
            }
        }
    }
}
