/*
 * Maps an OblatixInfoBean to the external device status query for a fixed deviceId, and sends the
 * same AlarmHostStatusCondInfo condition on every invocation; nothing is stored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExternalDeviceStatusFetcher (private val deviceId: String, private val req: AlarmHostStatusCondInfo): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getExternalDeviceStatus(deviceId, req)
    }
}
