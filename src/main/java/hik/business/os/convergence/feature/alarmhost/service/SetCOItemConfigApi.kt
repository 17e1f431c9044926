/*
 * Holds a CO item update made of deviceId, id and a COItemResp body, and sends it through the API
 * obtained for each OblatixInfoBean given to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.COItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetCOItemConfigApi(
    private val deviceId: String,
    private val id: Int,
    private val req: COItemResp
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The response type is left unspecified as ObservableSource<*>.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setCOItemConfig(deviceId, id, req)
    }
}
