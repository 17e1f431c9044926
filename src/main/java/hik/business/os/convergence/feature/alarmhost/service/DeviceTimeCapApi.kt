package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class DeviceTimeCapApi(private val deviceId: String) : (OblatixInfoBean) -> f0<DeviceTimeCapResp> {
    /**
     * Each time-capability response also goes to DeviceTimeCapSaveCap, which stores it as it
     * arrives.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): f0<DeviceTimeCapResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getDeviceTimeCap(deviceId)
            .doOnNext { DeviceTimeCapSaveCap(it) }
}
