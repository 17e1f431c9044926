/*
 * Requests the network interfaces for deviceId without caching the response.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class NetworkInterfacesGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<NetworkInterfaceResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<NetworkInterfaceResp> {
        // The second argument is always the literal 1, so this class cannot ask for any other
        // value.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getNetworkInterfaces(deviceId, 1)
    }

}
