/*
 * Requests the magnet shock capability for one zone of a device, and saves each response to
 * DeviceCapStore under its class as the response passes through.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MagnetShockCapRequest(private val deviceId: String, private val zoneId: Int) :
    (OblatixInfoBean) -> ObservableSource<MagnetShockCapResp> {

    override fun invoke(info: OblatixInfoBean): ObservableSource<MagnetShockCapResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMagnetShockCap(deviceId, zoneId)
            .doOnNext { data -> DeviceCapStore.saveCap(MagnetShockCapResp::class.java, data) }
    }
}
