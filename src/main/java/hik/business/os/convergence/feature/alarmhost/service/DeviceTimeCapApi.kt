/*
 * Fetches a device's time capability through the API chosen by the passed OblatixInfoBean, and
 * hands each emitted response to DeviceTimeCapSaveCap before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class DeviceTimeCapApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<DeviceTimeCapResp> {
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<DeviceTimeCapResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getDeviceTimeCap(deviceId)
            .doOnNext { DeviceTimeCapSaveCap(it) }
}
