/*
 * Fetches the configuration of one wireless smoke item by id on device deviceId; unlike the
 * capability requests, the response is not cached.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessSmokeItemConfigApi(private val deviceId: String, private val id: Int) :
    Function1<OblatixInfoBean, ObservableSource<WirelessSmokeItemResp>> {
    /**
     * The arguments pass through unchanged.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessSmokeItemResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getWirelessSmokeItemConfig(deviceId, id)
}
