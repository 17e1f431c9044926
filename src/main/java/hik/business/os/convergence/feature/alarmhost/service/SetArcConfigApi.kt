/*
 * Binds an arc config write for one deviceId and item id, while invoke supplies the
 * OblatixInfoBean that selects the API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetArcConfigApi(private val deviceId: String, private val id: Int,private val req: ArcConfigListResp.ArcConfigResp) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * id goes between deviceId and req, matching the parameter order of setArcConfig.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
            .setArcConfig(deviceId, id,req)
    }
}
