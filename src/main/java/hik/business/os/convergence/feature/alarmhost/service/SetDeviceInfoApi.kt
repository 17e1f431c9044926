package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetDeviceInfoApi(
        private val deviceId: String,
        private val req: DeviceInfo
) : (OblatixInfoBean) -> f0<*> {
    /**
     * Each invoke uses the OblatixInfoBean passed in, so one instance can run against different
     * infos.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setDeviceInfo(deviceId, req)
    }
}
