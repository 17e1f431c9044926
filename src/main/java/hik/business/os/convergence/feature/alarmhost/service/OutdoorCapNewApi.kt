/*
 * Fetches the new-style outdoor capability for one zone of one device, using the bean passed to
 * invoke only to obtain the API client.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutdoorCapNewApi(private val deviceId: String, private val zoneId: Int) :
    (OblatixInfoBean) -> ObservableSource<OutdoorCapResp> {
    /**
     * Every call sends the same device and zone, and only the bean can differ between calls.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<OutdoorCapResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutdoorCapNew(deviceId, zoneId)
    }
}
