/*
 * Reads the event record configuration for the device and id given at construction, using the API
 * instance chosen by each OblatixInfoBean; results are neither stored nor transformed.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EventRecordConfigApi(private val deviceId: String, private val id: Int) : (OblatixInfoBean) -> ObservableSource<EventRecordInfo> {
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<EventRecordInfo> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getEventRecordConfig(deviceId, id)
}
