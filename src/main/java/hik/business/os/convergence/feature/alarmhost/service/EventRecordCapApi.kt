/*
 * Fetches the event record capability for one device and a numeric id, both fixed at construction,
 * and saves each emitted response through EventRecordCapSaveCap.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EventRecordCapApi(private val deviceId: String, private val id: Int) : (OblatixInfoBean) -> ObservableSource<EventRecordCapResp> {
    /**
     * The save step gives saveCap only the response class and data, not deviceId or id.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<EventRecordCapResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getEventRecordCap(deviceId, id)
            .doOnNext { EventRecordCapSaveCap(it) }
}
