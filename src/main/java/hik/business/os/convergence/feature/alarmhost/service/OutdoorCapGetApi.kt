/*
 * Requests the outdoor capability for deviceId and returns it to the caller.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutdoorCapGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<OutdoorCapResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<OutdoorCapResp> {
        // Before the response continues downstream, OutdoorCapSaveCap saves it in DeviceCapStore.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getOutdoorCap(deviceId).doOnNext { OutdoorCapSaveCap(it) }
    }

}
