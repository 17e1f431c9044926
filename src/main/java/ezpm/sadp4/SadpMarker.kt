package ezpm.sadp4

import com.hikvision.sadp.SADP_VERIFICATION_CODE_INFO
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel
import io.reactivex.Observable

/**
 * The SADP server: searches the local network for devices, keeps the ones found and configures
 * them. SadpServer.getInstance() hands it out.
 */
interface SadpMarker {
    fun addDevice(device: SADPDeviceModel)

    fun start(listener: DeviceListener?, i: Int): Observable<Boolean>

    fun updateDevice(device: SADPDeviceModel)

    fun putDevice(device: SADPDeviceModel): SADPDeviceModel?

    fun getDevices(): ArrayList<SADPDeviceModel>

    fun markHikConnectOpen(serial: String?)

    fun configNetwork(config: SADPNetConfigModel, device: SADPDeviceModel?, password: String): Observable<Boolean>

    fun sendStartCmd()

    fun sendStopCmd()

    fun refreshDevices(callback: BoolCallback)

    fun refreshSadp(listener: DeviceListener?): Observable<Boolean>

    fun scanDevices(): Observable<Boolean>

    fun reset()

    fun verifyCode(serial: String, password: String, code: String): Observable<SADP_VERIFICATION_CODE_INFO?>
}
