package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Binds the device, the item id and the body now; the OblatixInfoBean comes later, so constructing
 * this sends nothing.
 */
class SetCurtainInfraredDetectorItemConfigApi(
        private val deviceId: String,
        private val id: Int,
        private val req: CurtainInfraredDetectorItemResp
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setCurtainInfraredDetectorItemConfig(deviceId, id, req)
    }
}
