package ezpm.apscan

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.pm.business.sadp.sdk.SadpServer
import io.reactivex.functions.Consumer

/**
 * The per-tick step of DeviceConfigPresenter.startApConfig's scan. Written from its caller and the
 * presenter's handleApDevice, which nothing else calls: each tick looks the serial up among the
 * SADP devices, and the first time it is found, handleApDevice decides the next AP-config step
 * with the same arguments configureDevice uses (the access-control flag and login password come
 * from the add model). Later ticks do nothing once the device was found.
 */
class ApScanConsumer(
    private val presenter: DeviceConfigPresenter,
    private val serial: String,
    private val found: BooleanArray,
    private val verifyCode: String?,
    private val ssid: String?,
    private val pwd: String?,
    private val addDeviceModel: AddDeviceModel
) : Consumer<Any?> {

    override fun accept(tick: Any?) {
        if (found[0]) {
            return
        }
        val device = SadpServer.getInstance().findDevice(serial) ?: return
        found[0] = true
        DeviceConfigPresenter.handleApDevice(
            presenter,
            device,
            verifyCode,
            ssid,
            pwd,
            addDeviceModel.isAccessApConfig,
            addDeviceModel.deviceLoginPwd
        )
    }
}
