/*
 * Holds an event-record config update for one item id of a device, and invoking it with an
 * OblatixInfoBean makes the client call.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetEventRecordConfigApi(
        private val deviceId: String,
        private val id: Int,
        private val req: EventRecordInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Nothing is checked here: id and req go to setEventRecordConfig as given, whatever their
     * values.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setEventRecordConfig(deviceId, id, req)
    }
}
