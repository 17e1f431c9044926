package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetDeviceInfoApi(
        private val deviceId: String,
        private val req: DeviceInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Each invoke uses the OblatixInfoBean passed in, so one instance can run against different
     * infos.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setDeviceInfo(deviceId, req)
    }
}
