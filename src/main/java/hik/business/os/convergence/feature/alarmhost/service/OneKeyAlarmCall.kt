/*
 * Holds a device id and an alarm request, so a one-key alarm can be sent later through whichever
 * API the given OblatixInfoBean resolves to.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OneKeyAlarmReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OneKeyAlarmCall(
    private val deviceId: String,
    private val req: OneKeyAlarmReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .oneKeyAlarm(deviceId, req)
}
