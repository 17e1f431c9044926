package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchReq
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Holds req by reference, so one instance sends the same repeater match request each time.
 */
class OperateRepeatersMatchCall(
    private val deviceId: String,
    private val req: RepeatersMatchReq
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .operateRepeatersMatch(deviceId, req)
}
