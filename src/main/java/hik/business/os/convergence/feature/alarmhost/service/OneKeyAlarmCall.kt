package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Every invocation sends oneKeyAlarm again, so invoking the same object twice sends two requests.
 */
class OneKeyAlarmCall(
    private val deviceId: String,
    private val req: OneKeyAlarmReq
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .oneKeyAlarm(deviceId, req)
}
