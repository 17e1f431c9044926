/*
 * Requests the outdoor configuration identified by id on one device; the bean passed to invoke
 * selects the API client, while the device and id stay fixed per instance.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutdoorConfigApi(private val deviceId: String, private val id: Int) :
    (OblatixInfoBean) -> ObservableSource<OutdoorResp>{
    override fun invoke(it: OblatixInfoBean): ObservableSource<OutdoorResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutdoorConfig(deviceId, id)
    }
}
