/*
 * Defers an EHome info update for one device until an OblatixInfoBean is supplied to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetEHomeInfoApi(
        private val deviceId: String,
        private val req: EHomeInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * Unlike SetEHomeInfoByIdApi, no item id is sent here, only deviceId and the EHomeInfo body.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setEHomeInfo(deviceId, req)
    }
}
