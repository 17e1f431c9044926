/*
 * Wraps a glass-break detector item update, keyed by device and item id, as a function of
 * OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetGlassBreakDetectorItemConfigApi(
        private val deviceId: String,
        private val id: Int,
        private val req: GlassBreakDetectorItemResp
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The bean picks the API via getApi, and deviceId, id and req are forwarded unchanged in that
     * order.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setGlassBreakDetectorItemConfig(deviceId, id, req)
    }
}
