/*
 * Holds deviceId, id and an OutdoorResp; invoke fetches the API for the given OblatixInfoBean and
 * returns the ObservableSource from setOutdoorConfig with those values.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetOutdoorConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: OutdoorResp
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setOutdoorConfig(deviceId, id, req)
    }
}
