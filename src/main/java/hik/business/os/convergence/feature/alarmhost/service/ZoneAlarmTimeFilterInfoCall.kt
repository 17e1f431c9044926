package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Binds the device id now. The request is sent only when invoked with an OblatixInfoBean.
 */
class ZoneAlarmTimeFilterInfoCall(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneAlarmTimeFilterInfo(deviceId)
}
