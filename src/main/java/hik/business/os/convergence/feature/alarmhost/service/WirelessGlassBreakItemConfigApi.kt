/*
 * Fetches the configuration of one wireless glass-break item, picked by id on device deviceId,
 * once an OblatixInfoBean is supplied.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessGlassBreakItemConfigApi(private val deviceId: String, private val id: Int) :
    Function1<OblatixInfoBean, ObservableSource<WirelessGlassBreakItemResp>> {
    /**
     * The response goes straight to the caller and is not cached.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessGlassBreakItemResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it)
            .getWirelessGlassBreakItemConfig(deviceId, id)
}
