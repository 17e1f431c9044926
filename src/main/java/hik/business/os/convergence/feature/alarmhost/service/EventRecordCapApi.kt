package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EventRecordCapApi(private val deviceId: String, private val id: Int) : (OblatixInfoBean) -> f0<EventRecordCapResp> {
    /**
     * Both deviceId and id go into the request, and each response is then stored through
     * EventRecordCapSaveCap.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): f0<EventRecordCapResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getEventRecordCap(deviceId, id)
            .doOnNext { EventRecordCapSaveCap(it) }
}
