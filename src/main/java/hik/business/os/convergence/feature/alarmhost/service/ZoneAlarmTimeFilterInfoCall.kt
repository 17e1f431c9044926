package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Binds the device id now. The request is sent only when invoked with an OblatixInfoBean.
 */
class ZoneAlarmTimeFilterInfoCall(private val deviceId: String) :
    (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneAlarmTimeFilterInfo(deviceId)
}
