/*
 * Builds the request for one SIM's wireless dial configuration, waiting for an OblatixInfoBean
 * before making the call.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessDialConfigApi(private val deviceId: String, private val simId: Int) :
    Function1<OblatixInfoBean, ObservableSource<WirelessDialResp>> {
    /**
     * Both constructor values go unchanged to getWirelessDialConfig.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessDialResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getWirelessDialConfig(deviceId,simId)

}
