/*
 * Captures a device id and a repeater-match request; each invoke sends operateRepeatersMatch
 * through the API that Axiom2RetrofitClient2 returns for the given bean, and returns its
 * observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OperateRepeatersMatchCall(
    private val deviceId: String,
    private val req: RepeatersMatchReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .operateRepeatersMatch(deviceId, req)
}
